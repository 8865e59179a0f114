/*
 * Runs the settings screen: rows for profile, about and logout, plus a NotificationSettingFragment
 * embedded in its frame. Logout asks for confirmation, then sends a logout request and clears the
 * stored login flag and GCM id. It then starts LoginActivity as a fresh task, so the settings and
 * main screens are dropped. The server's reply to logout is only logged and changes nothing on
 * screen.
 */
package com.calrilix.nc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.model.LogoutModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.BaseResponse;
import com.calrilix.nc.ui.fragment.NotificationSettingFragment;
import com.calrilix.nc.utils.LogUtility;

public class SettingsActivity extends BaseActivity implements ServiceCallBacks {

    public static final String TAG = "SettingsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        init();
        loadNotificationSettingFragment();
    }

    private void init() {
        setUpActionBarWithUpButton();
        setActionBarTitle("Settings");

        findViewById(R.id.ll_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }


    private void loadNotificationSettingFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so the frame holds a single settings fragment each time
        // onCreate runs.
        ft.replace(R.id.frame_notification, new NotificationSettingFragment());
        ft.commit();
    }

    private void logout() {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Must run before the GCM id is cleared on the next lines, because
                        // logoutAPI reads that id into the request.
                        logoutAPI();
                        getPreferenceManager().setPreference(false);
                        getPreferenceManager().setGcmId(null);
                        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                        // CLEAR_TASK with NEW_TASK makes LoginActivity the only activity, so back
                        // cannot return to the signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }


    private void logoutAPI() {
        LogoutModel logoutModel = new LogoutModel();
        // Sends the platform, stored GCM token, user id and a fixed app code so the server can
        // drop this device's registration.
        logoutModel.setPlatform("Android");
        logoutModel.setGcmToken(getPreferenceManager().getGcmId());
        logoutModel.setUserID(getPreferenceManager().getUserId());
        logoutModel.setAppCode("Ganesha");

        // The result comes back to onRequestComplete with the LOGOUT request code.
        new ServiceManager(this, this).logoutAPI(logoutModel);
    }

    @Override
    public void onRequestComplete(Object response, int requestCode) {
        // LOGOUT: logout request
        if (requestCode == LOGOUT) {
            BaseResponse logoutResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
            // Both outcomes are only logged, because the user has already been sent to the login
            // screen.
            if (logoutResponse.getResponse().isStatus()) {
                LogUtility.printDebugMsg(TAG, "Logout successfully");
            } else {
                LogUtility.printDebugMsg(TAG, "Failed to Logout");
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {

    }

    @Override
    public void onRequestCancel(String message, int requestCode) {

    }
}
