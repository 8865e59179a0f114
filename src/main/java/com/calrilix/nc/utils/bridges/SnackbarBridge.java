/*
 * Declares a persistent snackbar with separate create and hide calls, and one-shot snackbars with
 * an optional action.
 */
package com.calrilix.nc.utils.bridges;

import android.view.View;

public interface SnackbarBridge {

    /**
     * Create snackBar Type for persistent snackbar
     */
    void createSnackBar(int stringId, int duration);

    /**
     * Hide persistent snackbar
     */
    void hideSnackBar();

    void showSnackbar(int stringId, int duration);

    void showSnackbar(int stringId, int actionStringId, int duration, View.OnClickListener onClickListener);

    /**
     * The message is ready text here, while the action label stays a resource id.
     */
    void showSnackbar(String message, int actionStringId, int duration, View.OnClickListener onClickListener);
}
