/*
 * Declares the action bar operations an implementer provides: title, subtitle and icon, each
 * settable from a resource id or a direct value, plus up-button toggling and initialisation.
 */
package com.calrilix.nc.utils.bridges;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public interface ActionBarBridge {
    void setActionBarTitle(@StringRes int stringId);

    void setActionBarTitle(String title);

    void setActionBarIcon(@DrawableRes int drawableId);

    void setActionBarIcon(Drawable logo);

    void setActionBarSubtitle(@StringRes int stringId);

    void setActionBarSubtitle(String title);

    void setActionBarUpButtonEnabled(boolean enabled);

    void initActionBar();
}
