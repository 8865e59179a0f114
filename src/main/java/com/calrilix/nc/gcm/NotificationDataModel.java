/*
 * Holds the four text fields of a push message; here only message and action can be read back,
 * while title and actionId are only set.
 */
package com.calrilix.nc.gcm;

/**
 * A push message as NotificationDataParser reads it from GCM's bundle.
 */
public class NotificationDataModel {
    private String title;
    private String message;
    private String action;
    private String actionId;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
