/*
 * Gson model of one notification record, filled from the JSON keys named in its annotations. All
 * fields are strings except NotificationDateTime and StatusDateTime, which Gson turns into
 * java.util.Date values. Any key that is absent leaves its field null.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class NotificationResponseModel {
    @SerializedName("ID")
    private String ID;
    @SerializedName("AppCode")
    private String AppCode;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("Platform")
    private String Platform;
    @SerializedName("SenderID")
    private String SenderID;
    @SerializedName("SenderName")
    private String SenderName;
    /**
     * Kept as the raw string sent; this class gives no meaning to its values, and the same holds
     * for Status and Priority.
     */
    @SerializedName("DisplayStatus")
    private String DisplayStatus;
    @SerializedName("ImageURL")
    private String ImageURL;
    @SerializedName("Message")
    private String Message;
    @SerializedName("ActionType")
    private String ActionType;
    /**
     * Free-form text whose meaning depends on ActionType; nothing here parses it.
     */
    @SerializedName("ActionData")
    private String ActionData;
    @SerializedName("Priority")
    private String Priority;
    /**
     * Parsed into a Date with the date format of the Gson instance that reads the reply; a string
     * in any other format makes the whole parse throw, not just this field.
     */
    @SerializedName("NotificationDateTime")
    private Date NotificationDateTime;
    /**
     * Key and field name are used exactly as the JSON spells them, so this annotation must keep
     * that spelling to keep reading the value.
     */
    @SerializedName("PuchID")
    private String PuchID;
    @SerializedName("Status")
    private String Status;
    /**
     * Parsed like NotificationDateTime, so the same date-format rule applies and a mismatch fails
     * the parse.
     */
    @SerializedName("StatusDateTime")
    private Date StatusDateTime;

    /*Constructor*/
    public NotificationResponseModel() {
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
     * The lower-case parameter assigns the upper-case field because Java names are case-sensitive;
     * giving the parameter the field's name would make the line assign it to itself. The other
     * setters here follow the same pattern.
     */
    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getSenderID() {
        return SenderID;
    }

    public void setSenderID(String senderID) {
        SenderID = senderID;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        DisplayStatus = displayStatus;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getActionData() {
        return ActionData;
    }

    public void setActionData(String actionData) {
        ActionData = actionData;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public Date getNotificationDateTime() {
        return NotificationDateTime;
    }

    public void setNotificationDateTime(Date notificationDateTime) {
        NotificationDateTime = notificationDateTime;
    }

    public String getPuchID() {
        return PuchID;
    }

    public void setPuchID(String puchID) {
        PuchID = puchID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Date getStatusDateTime() {
        return StatusDateTime;
    }

    public void setStatusDateTime(Date statusDateTime) {
        StatusDateTime = statusDateTime;
    }
}
