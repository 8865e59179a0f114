/*
 * Gson writes this as an object with "MobileNumber" and "Password"; the setters are its only
 * access, as the app only sends it.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in request body.
 */
public class LoginModel {

    @SerializedName("MobileNumber")
    private String MobileNumber;

    @SerializedName("Password")
    private String Password;

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
