/*
 * Gson target for a reply whose "data" key holds an array of ContactResponseModel entries, next to
 * the inherited "response" object; data is null when the key is absent.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.ContactResponseModel;

import java.util.List;

@SuppressWarnings("unused")
public class ContactResponse extends BaseResponse {
    @SerializedName("data")
    private List<ContactResponseModel> data;

    /*Constructor*/
    public ContactResponse() {
        // No code
    }

    public List<ContactResponseModel> getData() {
        return data;
    }

    public void setData(List<ContactResponseModel> data) {
        this.data = data;
    }
}
