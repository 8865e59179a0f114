/*
 * Holds the app name, carried under the JSON key "AppName" by Gson.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

public class BaseAppDetailModel {

    @SerializedName("AppName")
    private String AppName;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }
}
