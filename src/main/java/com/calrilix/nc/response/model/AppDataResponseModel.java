/*
 * Gson model of one app record, in which each field is filled from the JSON key named in its
 * @SerializedName annotation. Every field is a String, so values such as LatestVersion and
 * UpdateType come through as text exactly as sent. A key that is absent leaves its field null.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AppDataResponseModel {
    @SerializedName("ID")
    private String ID;
    @SerializedName("AppCode")
    private String AppCode;
    @SerializedName("AppName")
    private String AppName;
    @SerializedName("AppPlatform")
    private String AppPlatform;
    /**
     * Held as text, so comparing it with an integer version code means parsing it first; a
     * non-numeric value would make that parse fail.
     */
    @SerializedName("LatestVersion")
    private String LatestVersion;
    @SerializedName("UpdateType")
    private String UpdateType;
    @SerializedName("UpdateMessage")
    private String UpdateMessage;
    @SerializedName("GcmSenderId")
    private String GcmSenderId;
    @SerializedName("PackageName")
    private String PackageName;

    /*Constructor*/
    public AppDataResponseModel() {
        // No code
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAppCode() {
        return AppCode;
    }

    /**
     * The parameter starts lower-case and the field upper-case, and because Java names are
     * case-sensitive this assigns the field; renaming the parameter to AppCode would make the line
     * assign the parameter to itself. The other setters here follow the same pattern.
     */
    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppPlatform() {
        return AppPlatform;
    }

    public void setAppPlatform(String appPlatform) {
        AppPlatform = appPlatform;
    }

    public String getLatestVersion() {
        return LatestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        LatestVersion = latestVersion;
    }

    public String getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(String updateType) {
        UpdateType = updateType;
    }

    public String getUpdateMessage() {
        return UpdateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        UpdateMessage = updateMessage;
    }

    public String getGcmSenderId() {
        return GcmSenderId;
    }

    public void setGcmSenderId(String gcmSenderId) {
        GcmSenderId = gcmSenderId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}
