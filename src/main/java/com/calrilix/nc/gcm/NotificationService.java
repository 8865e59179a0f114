/*
 * Receives GCM downstream messages and shows a notification only when both the
 * notification-enabled and the preference-saved flags in PreferenceManager are true. In that case
 * the bundle goes through NotificationDataParser into NotificationHelper.sendMessage; otherwise
 * the message is only logged.
 */
package com.calrilix.nc.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.calrilix.nc.prefrences.PreferenceManager;

/**
 * The notification service.
 */
public class NotificationService extends GcmListenerService {
    private static final String TAG = NotificationService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d(TAG, "onMessageReceived : " + data.toString());

        PreferenceManager preferenceManager = new PreferenceManager(this);
        boolean isNotificationOn = preferenceManager.isNotificationEnable();
        boolean isPrefrenceSaved = preferenceManager.isPreferenceSaved();
        Log.d(TAG, "onMessageReceived, show notification = " + isNotificationOn + " ---");
        Log.d(TAG, "onMessageReceived, show notification = " + isPrefrenceSaved + " ---");

        // Both flags are required; the application context is used for the parser and the helper
        // rather than the service.
        if (isNotificationOn && isPrefrenceSaved) {
            NotificationDataParser parser = new NotificationDataParser(getApplicationContext());
            NotificationDataModel notificationData = parser.parse(data);
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext(), notificationData);
            notificationHelper.sendMessage();
        }
    }
}
