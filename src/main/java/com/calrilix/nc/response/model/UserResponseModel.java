/*
 * Gson fills the six fields from the upper-case keys of the reply. There are no setters, so values
 * come only from parsing, and a key missing from the reply leaves its getter null. LoginActivity
 * copies all six into preferences.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as login and the profile request return it.
 */
@SuppressWarnings("unused")
public class UserResponseModel {

    @SerializedName("USER_ID")
    private String USER_ID;

    @SerializedName("FIRST_NAME")
    private String FIRST_NAME;

    @SerializedName("LAST_NAME")
    private String LAST_NAME;

    @SerializedName("MOBILE_NUMBER")
    private String MOBILE_NUMBER;

    @SerializedName("EMAIL_ID")
    private String EMAIL_ID;

    /**
     * The profile picture address, stored by LoginActivity as the profile pic.
     */
    @SerializedName("IMAGE_PATH")
    private String IMAGE_PATH;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getFIRST_NAME() {
        return FIRST_NAME;
    }

    public String getLAST_NAME() {
        return LAST_NAME;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }
}
