/*
 * Sets the layout, up button and title, then fills in the app name from the application label and
 * the version from the package info.
 */
package com.calrilix.nc.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.calrilix.nc.R;

/**
 * The app's name and version, as the installed package gives them.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUpActionBarWithUpButton();
        setActionBarTitle("About");

        PackageManager packageManager = getPackageManager();
        ((TextView) findViewById(R.id.txt_app_name)).setText(getApplicationInfo().loadLabel(packageManager));
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            String version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_version)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the version text keeps whatever the layout holds.
            e.printStackTrace();
        }
    }
}
