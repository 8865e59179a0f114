/*
 * Gson target for a reply whose "data" key holds one OtpResponseModel object, not an array, next
 * to the inherited "response" object; data stays null when it is missing.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.OtpResponseModel;

@SuppressWarnings("unused")
public class OtpResponse extends BaseResponse {
    @SerializedName("data")
    private OtpResponseModel data;

    /**
     * Constructor
     */
    public OtpResponse() {
        // No code
    }

    public OtpResponseModel getData() {
        return data;
    }

    public void setData(OtpResponseModel data) {
        this.data = data;
    }
}
