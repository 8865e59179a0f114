package com.calrilix.nc.utils.bridges;

public interface NetworkStateReceiverListener {
    /**
     * To notify network available
     */
    void networkAvailable();

    /**
     * Counterpart of networkAvailable, for when the network is lost.
     */
    void networkUnavailable();

}
