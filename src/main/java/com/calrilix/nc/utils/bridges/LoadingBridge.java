/*
 * Declares paired show and hide calls for two progress indicators.
 */
package com.calrilix.nc.utils.bridges;

public interface LoadingBridge {
    void showProgress();

    void hideProgress();

    void showActionBarProgress();

    void hideActionBarProgress();

}
