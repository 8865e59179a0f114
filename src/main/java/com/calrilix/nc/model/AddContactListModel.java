/*
 * Gson wrapper that maps the JSON "data" array to a list of AddContactModel entries.
 */
package com.calrilix.nc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddContactListModel {

    @SerializedName("data")
    private List<AddContactModel> data;

    public List<AddContactModel> getData() {
        return data;
    }

    public void setData(List<AddContactModel> data) {
        this.data = data;
    }
}
