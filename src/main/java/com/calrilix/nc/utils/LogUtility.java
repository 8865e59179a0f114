package com.calrilix.nc.utils;

import android.util.Log;

/**
 * Static wrappers over android.util.Log; messages without a tag go under the app's tag.
 */
public class LogUtility {
    private static final String TAG = "NC";

    public static void printDebugMsg(String message) {
        printDebugMsg(TAG, message);
    }

    public static void printDebugMsg(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printInfoMsg(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void printErrorMsg(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
