/*
 * Gson target for a reply whose "data" key holds an array of GroupContactResponseModel entries,
 * next to the inherited "response" object; data is null when the key is absent.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.GroupContactResponseModel;

import java.util.List;

@SuppressWarnings("unused")
public class GroupContactResponse extends BaseResponse {
    @SerializedName("data")
    private List<GroupContactResponseModel> data;

    /*Constructor*/
    public GroupContactResponse() {
        // No code
    }

    public List<GroupContactResponseModel> getData() {
        return data;
    }

    public void setData(List<GroupContactResponseModel> data) {
        this.data = data;
    }
}
