/*
 * Gson target for a reply whose "data" key holds an array of banner entries, next to the inherited
 * "response" object; data is null when the key is absent.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.BannerResponseModel;

import java.util.List;

@SuppressWarnings("unused")
public class BannerResponse extends BaseResponse {
    @SerializedName("data")
    private List<BannerResponseModel> data;

    /*Constructor*/
    public BannerResponse() {
        // No code
    }

    public List<BannerResponseModel> getData() {
        return data;
    }

    public void setData(List<BannerResponseModel> data) {
        this.data = data;
    }
}
