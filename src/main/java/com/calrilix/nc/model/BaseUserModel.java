package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

/**
 * A request about one user, keyed "UserID" as in LogoutModel.
 */
public class BaseUserModel extends BaseAppDetailModel {

    @SerializedName("UserID")
    private String UserID;

    public void setUserId(String userId) {
        UserID = userId;
    }
}
