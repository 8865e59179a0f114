/*
 * Gives callers a PreferenceManager through a single getter on this interface.
 */
package com.calrilix.nc.utils.bridges;

import com.calrilix.nc.prefrences.PreferenceManager;

public interface PreferenceBridge {

    PreferenceManager getPreferenceManager();
}
