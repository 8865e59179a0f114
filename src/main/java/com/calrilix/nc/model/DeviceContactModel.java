package com.calrilix.nc.model;

/**
 * A phone-book entry as the upload list shows it; selected is the row's check box.
 */
public class DeviceContactModel {

    private String name;

    private String contact;

    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
