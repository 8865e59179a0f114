/*
 * Obtains a GCM registration token for the app and caches it in preferences. registerIfNeeded
 * first checks Google Play services, then reads the cached id from PreferenceManager. Only when
 * that id is null or empty does it start an AsyncTask. The task fetches an InstanceID token for
 * the project number, stores it with the current versionCode, and reports the result to a
 * RegistrationCompletedHandler. The activity given to the constructor serves both as the Context
 * and as the host for the Play services error dialog, and the regid field is written on the
 * background thread.
 */
package com.calrilix.nc.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.utils.LogUtility;

import java.io.IOException;

public class GCMClientManager {
    public static final String TAG = GCMClientManager.class.getSimpleName();
    /**
     * Request code handed to the Play services error dialog, so a result returned to the activity
     * can be matched to that dialog.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private String projectNumber;
    /**
     * Last id read from preferences or fetched from InstanceID; doInBackground overwrites it on
     * the worker thread.
     */
    private String regid;

    private GoogleCloudMessaging gcm;
    private Activity activity;

    public GCMClientManager(Activity activity, String projectNumber) {
        this.activity = activity;
        this.projectNumber = projectNumber;
        gcm = GoogleCloudMessaging.getInstance(activity);
    }

    /**
     * Reads the installed versionCode of the app's own package; a NameNotFoundException is
     * rethrown unchecked, so callers need no try block.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            throw new RuntimeException("Could not get package name: " + nameNotFoundException);
        }
    }

    /**
     * The handler is reached only on the path that fetches a new token: with a cached id, or
     * without Play services, neither onSuccess nor onFailure is called.
     */
    public void registerIfNeeded(RegistrationCompletedHandler handler) {
        if (checkPlayServices()) {
            PreferenceManager preferenceManager = new PreferenceManager(getContext());
            this.regid = preferenceManager.getGcmId();
            // A null id and an empty id both count as not yet registered.
            if (this.regid == null || this.regid.isEmpty()) {

                LogUtility.printDebugMsg("If gcm Null req for reg :  " + this.regid);
                registerInBackground(handler);
            } else {
                LogUtility.printDebugMsg("Else gcm Id  :  ", this.regid);
            }
        } else {
            LogUtility.printDebugMsg(TAG, "No valid Google Play Services APK found.");
        }
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p/>
     * Stores the registration ID and the app versionCode in the preferences.
     */
    private void registerInBackground(final RegistrationCompletedHandler handler) {
        // getToken blocks on network I/O, so it runs in doInBackground, while onPostExecute
        // delivers the result back on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getContext());
                    }

                    InstanceID instanceID = InstanceID.getInstance(getContext());
                    // The token is stored before it is returned, so a later registerIfNeeded finds
                    // it in preferences and skips the fetch.
                    regid = instanceID.getToken(projectNumber, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                    storeRegistrationId(getContext(), regid);
                } catch (IOException e) {
                    e.printStackTrace();
                    // This runs on the worker thread, so onFailure implementations are not called
                    // on the main thread.
                    handler.onFailure("Error :" + e.getMessage());
                    // No token was obtained, whatever id was cached, so onSuccess is skipped.
                    return null;
                }
                return regid;
            }

            @Override
            protected void onPostExecute(String regId) {
                // A null result means the failure path already ran; isNewRegistration is always
                // true here because only fresh fetches reach this point.
                if (regId != null) {
                    handler.onSuccess(regId, true);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the preferences.
     */
    private void storeRegistrationId(Context context, String regId) {
        // Saves the id together with the versionCode as a string, e.g. versionCode 12 is stored as
        // "12".
        PreferenceManager preferenceManager = new PreferenceManager(context);
        preferenceManager.setGcmId(regId);
        preferenceManager.setAppVersion(Integer.toString(getAppVersion(context)));
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false; for a recoverable error the user sees the
        // dialog, but registration is skipped on this call and only proceeds on a later one.
        boolean canProceed = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogUtility.printDebugMsg(TAG, "This device is not supported.");
            }
            canProceed = false;
        }
        return canProceed;
    }

    private Context getContext() {
        return this.activity;
    }

    private Activity getActivity() {
        return this.activity;
    }

    /**
     * Callback for registerIfNeeded: onSuccess must be implemented, and onFailure by default only
     * logs the message under GCMClientManager's TAG.
     */
    public static abstract class RegistrationCompletedHandler {
        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String ex) {
            LogUtility.printErrorMsg(TAG, ex);
        }
    }
}
