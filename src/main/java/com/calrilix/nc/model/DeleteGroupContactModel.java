/*
 * Carries a single group id, which Gson reads and writes under the JSON key "contactGroupId".
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

public class DeleteGroupContactModel {
    @SerializedName("contactGroupId")
    private String contactGroupId;

    public String getContactGroupId() {
        return contactGroupId;
    }

    public void setContactGroupId(String contactGroupId) {
        this.contactGroupId = contactGroupId;
    }
}
