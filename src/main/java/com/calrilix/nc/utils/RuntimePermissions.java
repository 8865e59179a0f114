/*
 * Wraps the support library's permission calls so that activities and fragments ask for one
 * permission at a time. It sorts the platform's answer into a grant, deny or never-ask-again
 * callback.
 */
package com.calrilix.nc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests runtime permissions, and tells a result to a RuntimePermissionsListener.
 */
public class RuntimePermissions {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionFromActivity(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissionFromFragment(Fragment fragment, int requestCode, String permission) {
        // The request goes through the fragment so that the answer comes back to the fragment's
        // own onRequestPermissionsResult, which BaseFragment relies on.
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * A denial with no rationale to show means the user chose never to be asked again.
     */
    public static void onResult(Activity activity, RuntimePermissionsListener listener, int requestCode,
                                String[] permissions, int[] grantResults) {
        // With no listener the result is dropped. An empty permissions array, as the platform
        // sends when a request is interrupted, has nothing to report.
        if (listener == null || permissions.length == 0) {
            return;
        }
        // Each request made here carries one permission, so only the first entry is read.
        String permission = permissions[0];
        // An empty grantResults counts as not granted and falls through to the rationale check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onGrant(permission, requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onDenny(permission, requestCode);
        } else {
            listener.onNeverAskAgain(permission, requestCode);
        }
    }
}
