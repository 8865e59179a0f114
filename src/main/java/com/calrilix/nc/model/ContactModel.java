/*
 * Plain holder for one stored contact; the getters and setters copy values in and out unchanged.
 * autoId can be set but has no getter here. groupId 0 means the contact has no group.
 */
package com.calrilix.nc.model;

/**
 * One row of ContactTable. groupId 0 files the contact under no group.
 */
public class ContactModel {

    /**
     * Row key of the contact in its table.
     */
    private int autoId;

    /**
     * Id of a GroupModel the contact belongs to, or 0 for none.
     */
    private int groupId;

    private String name;

    private String mobile;

    /**
     * Epoch milliseconds as text.
     */
    private String date;

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
