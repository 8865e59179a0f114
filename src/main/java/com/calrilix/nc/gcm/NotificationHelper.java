/*
 * Builds and posts a system notification from a NotificationDataModel. The constructor resolves
 * the tap target once through ActionHandler.getIntent with the model's action and opens the
 * preferences. Both send methods build a big-text notification with the app name and launcher
 * icon, add vibration and sound as the preference switches allow, and post it through
 * NotificationManager. sendMessage uses random ids and keeps the notification after a tap.
 * sendTestMessage first broadcasts "notificationCountUpdate", then uses id 0 and dismisses the
 * notification on tap.
 */
package com.calrilix.nc.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calrilix.nc.R;
import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.utils.LogUtility;

import java.util.Random;

/**
 * Notification Helper class for creating and displaying notification to user.
 */

public class NotificationHelper {
    private String TAG = NotificationHelper.class.getSimpleName();
    private NotificationDataModel notificationEvent;
    private PreferenceManager preferenceManager;
    private Context context;
    private Intent intent;

    public NotificationHelper(Context context, NotificationDataModel notificationEvent) {
        this.context = context;
        this.preferenceManager = new PreferenceManager(context);
        this.notificationEvent = notificationEvent;
        // The intent is resolved once here and reused by every send call on this instance.
        this.intent = ActionHandler.getIntent(context, notificationEvent.getAction());
    }

    public void sendMessage() {
        Intent intent = getIntent();

        // Each getNotificationId call draws a new number, so the request code here and the
        // notification id below are independent; with FLAG_UPDATE_CURRENT, an existing
        // PendingIntent with the same request code and an equal intent has its extras replaced.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(getNotificationIcon(mBuilder));
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getMessage()));
        // The notification is not dismissed when tapped.
        mBuilder.setAutoCancel(false);

        if (preferenceManager.isNotificationVibrationEnable()) {
            // The pattern waits 1000 ms, then vibrates for 1000 ms.
            mBuilder.setVibrate(new long[]{1000, 1000});
        }
        if (preferenceManager.isNotificationSoundEnable()) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public void sendTestMessage() {

        // The count-update broadcast goes out before the notification is built, whatever the
        // preference switches say.
        Intent broadcastUpdate = new Intent("notificationCountUpdate");
        context.sendBroadcast(broadcastUpdate);

        Intent intent = getIntent();
        // Request code 0 and notification id 0 make each test message replace the previous test
        // notification and update the same PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(getNotificationIcon(mBuilder));
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getMessage()));
        mBuilder.setAutoCancel(true);

        LogUtility.printDebugMsg(TAG, "Vibration : " + preferenceManager.isNotificationVibrationEnable());
        LogUtility.printDebugMsg(TAG, "Sound : " + preferenceManager.isNotificationSoundEnable());

        if (preferenceManager.isNotificationVibrationEnable()) {
            mBuilder.setVibrate(new long[]{1000, 1000});
        }
        if (preferenceManager.isNotificationSoundEnable()) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }


        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // mId allows you to update the notification later on.
        mNotificationManager.notify(0, mBuilder.build());

    }

    /**
     * nextInt(491) yields 0 to 490, so ids run from 9 to 499 and never equal the 0 used by
     * sendTestMessage; two messages can still draw the same id and replace each other.
     */
    private int getNotificationId() {
        Random random = new Random();
        return (9 + random.nextInt(491));
    }

    /**
     * Besides returning the icon, on Lollipop and later this sets the builder's accent colour to
     * colorPrimary, so it must be called on the builder that is posted.
     */
    private int getNotificationIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));

        return R.mipmap.ic_launcher;
    }

    public String getMessage() {
        return notificationEvent.getMessage();
    }

    public Intent getIntent() {
        return intent;
    }
}
