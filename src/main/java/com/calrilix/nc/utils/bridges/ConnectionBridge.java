/*
 * Declares network availability checks and registration of a listener for availability changes.
 */
package com.calrilix.nc.utils.bridges;

public interface ConnectionBridge {
    void registerConnectionHelper(NetworkStateReceiverListener connectionHelper);

    boolean isNetworkAvailable();

    boolean checkNetworkAvailableWithError();

}
