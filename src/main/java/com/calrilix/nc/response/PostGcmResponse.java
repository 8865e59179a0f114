/*
 * Gson target for a reply whose "data" key holds one PostGcmResponseModel object next to the
 * inherited "response" object; data stays null when it is absent.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.PostGcmResponseModel;

@SuppressWarnings("unused")
public class PostGcmResponse extends BaseResponse {
    @SerializedName("data")
    private PostGcmResponseModel data;

    public PostGcmResponse() {
        // No code
    }

    public PostGcmResponseModel getData() {
        return data;
    }

    public void setData(PostGcmResponseModel data) {
        this.data = data;
    }
}
