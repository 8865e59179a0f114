package com.calrilix.nc.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Static toasts, so tables and dialogs can toast without a context of their own. BaseActivity
 * hands in the application context.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void shortToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(@StringRes int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
