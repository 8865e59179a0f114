package com.calrilix.nc.utils;

/**
 * Outcome of a runtime permission request, matched by the request code it was asked with.
 */
public interface RuntimePermissionsListener {
    void onGrant(String permission, int requestCode);

    void onDenny(String permission, int requestCode);

    /**
     * Denied with "don't ask again": only the app's settings page can grant it now.
     */
    void onNeverAskAgain(String permission, int requestCode);
}
