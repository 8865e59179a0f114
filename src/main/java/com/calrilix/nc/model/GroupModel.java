package com.calrilix.nc.model;

/**
 * One row of GroupTable. id 0 is a group not stored yet.
 */
public class GroupModel {

    private int id;

    private String name;

    /**
     * Epoch milliseconds as text.
     */
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
