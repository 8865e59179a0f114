/*
 * Gson target for a reply whose "data" key holds an array of NotificationResponseModel entries,
 * next to the inherited "response" object; data is null when the key is absent.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.NotificationResponseModel;

import java.util.List;

@SuppressWarnings("unused")
public class NotificationResponse extends BaseResponse {
    @SerializedName("data")
    private List<NotificationResponseModel> data;

    /*Constructor*/
    public NotificationResponse() {
        // No code
    }

    public List<NotificationResponseModel> getData() {
        return data;
    }

    public void setData(List<NotificationResponseModel> data) {
        this.data = data;
    }
}
