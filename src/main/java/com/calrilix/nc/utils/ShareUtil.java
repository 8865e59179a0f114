/*
 * Builds store intents from this app's package name. rateApp tries the store app's scheme first
 * and falls back to the web page, and shareApp sends the web address as plain text.
 */
package com.calrilix.nc.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calrilix.nc.R;

/**
 * Rate and share intents for this package's store page.
 */
public class ShareUtil {
    private static final String STORE_APP_URL = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Every activity start goes through this context. getInstance makes a fresh wrapper on each
     * call, and the wrapper holds nothing else.
     */
    private Context context;

    private ShareUtil(Context context) {
        this.context = context;
    }

    public static ShareUtil getInstance(Context context) {
        return new ShareUtil(context);
    }

    /**
     * Opens the store app on this package, or the store's web page when no store app answers.
     */
    public void rateApp() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP_URL + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + context.getPackageName())));
        }
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The shared text is the app name, a colon and a space, then STORE_WEB_URL followed by the
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": " + STORE_WEB_URL + context.getPackageName());
        // The chooser makes the user pick the target app each time, under the given caption.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
