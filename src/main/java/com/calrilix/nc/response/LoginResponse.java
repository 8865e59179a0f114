/*
 * Gson target for a reply whose "data" key holds a single user object, not an array, next to the
 * inherited "response" object.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.UserResponseModel;

@SuppressWarnings("unused")
public class LoginResponse extends BaseResponse {
    @SerializedName("data")
    private UserResponseModel data;

    /*Constructor*/
    public LoginResponse() {
        // No code
    }

    public UserResponseModel getData() {
        return data;
    }

    public void setData(UserResponseModel data) {
        this.data = data;
    }
}
