/*
 * Gson target for a reply whose "data" key holds an array of EmergencyContactResponseModel
 * entries, next to the inherited "response" object; data is null when the key is missing from the
 * JSON.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.EmergencyContactResponseModel;

import java.util.List;

@SuppressWarnings("unused")
public class EmergencyContactResponse extends BaseResponse {
    @SerializedName("data")
    private List<EmergencyContactResponseModel> data;

    /*Constructor*/
    public EmergencyContactResponse() {
        // No code
    }

    public List<EmergencyContactResponseModel> getData() {
        return data;
    }

    public void setData(List<EmergencyContactResponseModel> data) {
        this.data = data;
    }
}
