/*
 * Gson model of four strings, for app code, user id, a token id and an id, each read and written
 * under the key in its @SerializedName annotation.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("AppCode")
    private String AppCode;

    @SerializedName("UserID")
    private String UserID;

    /**
     * The key here is "Token_ID", unlike the "GcmToken" key used by PostGcmModel and LogoutModel.
     */
    @SerializedName("Token_ID")
    private String Token_ID;

    @SerializedName("ID")
    private String ID;

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getToken_ID() {
        return Token_ID;
    }

    public void setToken_ID(String token_ID) {
        Token_ID = token_ID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }


}
