/*
 * Gson target for a reply whose "data" key holds one UserResponseModel object, the same model
 * LoginResponse uses, next to the inherited "response" object.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.UserResponseModel;

@SuppressWarnings("unused")
public class UserProfileResponse extends BaseResponse {
    @SerializedName("data")
    private UserResponseModel data;

    /*Constructor*/
    public UserProfileResponse() {
        // No code
    }

    public UserResponseModel getData() {
        return data;
    }

    public void setData(UserResponseModel data) {
        this.data = data;
    }
}
