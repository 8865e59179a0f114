/*
 * Adds four profile keys to BaseUserModel's "UserID". Gson serialises inherited fields too, so one
 * request object carries both the id and the profile.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile fields of a user; the update request sends them with the user's id.
 */
public class RegistrationModel extends BaseUserModel {

    @SerializedName("FirstName")
    private String FirstName;

    @SerializedName("LastName")
    private String LastName;

    @SerializedName("EmailId")
    private String EmailId;

    /**
     * Sent with the other profile fields under "UpdatedBy".
     */
    @SerializedName("UpdatedBy")
    private String UpdatedBy;

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }
}
