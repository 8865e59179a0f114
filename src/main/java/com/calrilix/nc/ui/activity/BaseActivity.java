/*
 * Gives every screen shared helpers. onCreate sets up toasts and captures the support action bar,
 * which every action-bar setter then uses, so a subclass calls super.onCreate first. Preferences
 * are built on first use, once per activity. One non-cancelable progress dialog is made on first
 * showProgress and reused; VolleyTask drives it through LoadingBridge. Permission checks and
 * requests go through RuntimePermissions, and results reach the listener set last.
 */
package com.calrilix.nc.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.utils.RuntimePermissions;
import com.calrilix.nc.utils.RuntimePermissionsListener;
import com.calrilix.nc.utils.ToastUtils;
import com.calrilix.nc.utils.bridges.ActionBarBridge;
import com.calrilix.nc.utils.bridges.LoadingBridge;
import com.calrilix.nc.utils.bridges.PreferenceBridge;

/**
 * Base of every screen: action bar helpers, preferences, request progress and runtime permissions,
 * whose results go to the listener set with setRuntimePermissionsListener.
 */
public class BaseActivity extends AppCompatActivity implements ActionBarBridge, PreferenceBridge, LoadingBridge {

    /**
     * Null when the theme has no action bar; every setter below would then throw a
     * NullPointerException.
     */
    private ActionBar actionBar;
    private PreferenceManager preferenceManager;
    private ProgressDialog progressDialog;
    private RuntimePermissionsListener runtimePermissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before subclass code, so subclasses can call ToastUtils.shortToast without passing
        // a context.
        ToastUtils.init(this);
        initActionBar();
    }

    @Override
    public PreferenceManager getPreferenceManager() {
        // Made once and then reused for the life of this activity.
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(this);
        }
        return preferenceManager;
    }

    @Override
    public void initActionBar() {
        actionBar = getSupportActionBar();
    }

    public void setUpActionBarWithUpButton() {
        setActionBarUpButtonEnabled(true);
    }

    @Override
    public void setActionBarTitle(int stringId) {
        actionBar.setTitle(stringId);
    }

    @Override
    public void setActionBarTitle(String title) {
        actionBar.setTitle(title);
    }

    @Override
    public void setActionBarIcon(int drawableId) {
        actionBar.setIcon(drawableId);
    }

    @Override
    public void setActionBarIcon(Drawable logo) {
        actionBar.setIcon(logo);
    }

    @Override
    public void setActionBarSubtitle(int stringId) {
        actionBar.setSubtitle(stringId);
    }

    @Override
    public void setActionBarSubtitle(String title) {
        actionBar.setSubtitle(title);
    }

    @Override
    public void setActionBarUpButtonEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes the screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // Made once; setCancelable(false) keeps back from dismissing it while a request runs.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if the dialog was never made or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showActionBarProgress() {
        // Each call puts in a new ProgressBar, replacing the previous custom view.
        actionBar.setCustomView(new ProgressBar(this));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void hideActionBarProgress() {
        // Only stops showing the custom view; the bar stays set until the next show.
        actionBar.setDisplayShowCustomEnabled(false);
    }

    public void setRuntimePermissionsListener(RuntimePermissionsListener runtimePermissionsListener) {
        this.runtimePermissionsListener = runtimePermissionsListener;
    }

    /**
     * True when the permission is already held.
     */
    public boolean handlePermission(String permission) {
        // Only checks, never asks; requestPermission does the asking.
        return RuntimePermissions.isPermissionGranted(this, permission);
    }

    public void requestPermission(String permission, int requestCode) {
        RuntimePermissions.requestPermissionFromActivity(this, requestCode, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super runs first for the framework's own handling; then RuntimePermissions passes the
        // result to the listener set with setRuntimePermissionsListener.
        RuntimePermissions.onResult(this, runtimePermissionsListener, requestCode, permissions, grantResults);
    }
}
