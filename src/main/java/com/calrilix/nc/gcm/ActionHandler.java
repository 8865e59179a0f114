package com.calrilix.nc.gcm;

import android.content.Context;
import android.content.Intent;

import com.calrilix.nc.ui.activity.MainActivity;

/**
 * Where a tap on a notification leads. Every action opens the main screen for now.
 */
public class ActionHandler {

    public static Intent getIntent(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
