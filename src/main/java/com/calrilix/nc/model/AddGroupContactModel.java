/*
 * Gson wrapper that maps the JSON "data" array to a list of GroupContactModel entries.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddGroupContactModel {
    @SerializedName("data")
    private List<GroupContactModel> data;

    public List<GroupContactModel> getData() {
        return data;
    }

    public void setData(List<GroupContactModel> data) {
        this.data = data;
    }
}
