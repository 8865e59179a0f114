/*
 * Turns the data bundle of a GCM message into a NotificationDataModel, copying the "message",
 * "action" and "actionId" string values and using the app_name resource as the title.
 */
package com.calrilix.nc.gcm;

import android.content.Context;
import android.os.Bundle;

import com.calrilix.nc.R;

/**
 * Parses the data bundle received from GCM into a model object.
 */
public class NotificationDataParser {
    private static final String MESSAGE = "message";
    private static final String ACTION = "action";
    private static final String ACTION_ID = "actionId";

    /**
     * The parsed values live in fields, so when one parser is reused, a key absent from a later
     * bundle leaves the earlier value in the model.
     */
    private Context context;
    private String message;
    private String action;
    private String actionId;

    public NotificationDataParser(Context context) {
        this.context = context;
    }

    public NotificationDataModel parse(Bundle data) {
        // A value overwrites its field only when the bundle has a non-null string for its key.
        if (data.getString(MESSAGE) != null) {
            message = data.getString(MESSAGE);
        }

        if (data.getString(ACTION) != null) {
            action = data.getString(ACTION);
        }

        if (data.getString(ACTION_ID) != null) {
            actionId = data.getString(ACTION_ID);
        }


        NotificationDataModel notificationDataModel = new NotificationDataModel();
        // The title always comes from the app_name resource; no key in the bundle sets it.
        notificationDataModel.setTitle(context.getString(R.string.app_name));
        notificationDataModel.setMessage(message);
        notificationDataModel.setAction(action);
        notificationDataModel.setActionId(actionId);

        return notificationDataModel;
    }
}
