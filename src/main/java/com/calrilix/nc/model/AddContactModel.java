/*
 * Gson writes the two fields under the keys "MobileNumber" and "Name"; only setters exist, as the
 * object is sent and not read.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

/**
 * One contact in an upload request.
 */
public class AddContactModel {

    @SerializedName("MobileNumber")
    private String MobileNumber;

    @SerializedName("Name")
    private String Name;

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setName(String name) {
        Name = name;
    }
}
