package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "response" object of every reply: whether the call worked and the server's message.
 */
@SuppressWarnings("unused")
public class BaseResponseModel {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
