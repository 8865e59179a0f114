/*
 * Gson model for the data object of a PostGcmResponse, holding the single "Token_ID" string, which
 * stays null when the key is absent.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PostGcmResponseModel {
    @SerializedName("Token_ID")
    private String Token_ID;

    public PostGcmResponseModel() {
        // No code
    }

    public String getToken_ID() {
        return Token_ID;
    }

    public void setToken_ID(String token_ID) {
        Token_ID = token_ID;
    }
}
