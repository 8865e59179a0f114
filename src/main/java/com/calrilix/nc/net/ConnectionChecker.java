/*
 * Reports whether the device has an active network that is connected or still connecting; if there
 * is no active network, it counts as unavailable.
 */
package com.calrilix.nc.net;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionChecker {
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
