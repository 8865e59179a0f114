/*
 * Gson payload for logout, made of four strings keyed by the @SerializedName values: app code,
 * user id, GCM token and platform. The fields hold whatever the setters receive, with no checks.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class for Logout
 */
public class LogoutModel {

    @SerializedName("AppCode")
    private String AppCode;

    @SerializedName("UserID")
    private String UserID;

    /**
     * Uses the same "GcmToken" key as PostGcmModel, so both payloads name the token identically in
     * JSON.
     */
    @SerializedName("GcmToken")
    private String GcmToken;

    @SerializedName("Platform")
    private String Platform;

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

    public String getGcmToken() {
        return GcmToken;
    }

    public void setGcmToken(String gcmToken) {
        GcmToken = gcmToken;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }
}
