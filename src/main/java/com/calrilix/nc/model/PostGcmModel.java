/*
 * Gson payload that pairs a GCM token with the user and details of the device. Every field is a
 * String and is read and written under the JSON key in its @SerializedName annotation. The setters
 * store values as given, with no checks or conversion, so callers decide the text form of each
 * value.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

public class PostGcmModel {

    /**
     * The first four keys match LogoutModel's, so the same app code, user id, token and platform
     * values serialize alike in both payloads.
     */
    @SerializedName("AppCode")
    private String AppCode;

    @SerializedName("UserID")
    private String UserID;

    @SerializedName("GcmToken")
    private String GcmToken;

    @SerializedName("Platform")
    private String Platform;

    @SerializedName("DeviceName")
    private String DeviceName;

    /**
     * Screen sizes are strings, so the caller converts pixel counts itself, e.g. a width of 1080
     * is set as "1080".
     */
    @SerializedName("ScreenWidth")
    private String ScreenWidth;

    @SerializedName("ScreenHeight")
    private String ScreenHeight;

    /**
     * BuildNumber and SdkVersion are also strings, so numeric versions are converted by the caller
     * before they are set.
     */
    @SerializedName("BuildNumber")
    private String BuildNumber;

    @SerializedName("SdkVersion")
    private String SdkVersion;

    @SerializedName("Manufacturer")
    private String Manufacturer;

    @SerializedName("Model")
    private String Model;

    /**
     * Both device identifiers are plain strings that are sent as they are set.
     */
    @SerializedName("Imei")
    private String Imei;

    @SerializedName("HardwareID")
    private String HardwareID;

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

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getScreenWidth() {
        return ScreenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        ScreenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return ScreenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        ScreenHeight = screenHeight;
    }

    public String getBuildNumber() {
        return BuildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        BuildNumber = buildNumber;
    }

    public String getSdkVersion() {
        return SdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        SdkVersion = sdkVersion;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getHardwareID() {
        return HardwareID;
    }

    public void setHardwareID(String hardwareID) {
        HardwareID = hardwareID;
    }
}
