/*
 * Base Gson target that maps the JSON "response" object onto BaseResponseModel; subclasses add a
 * "data" field, and response stays null when the key is missing.
 */
package com.calrilix.nc.response;

import com.google.gson.annotations.SerializedName;
import com.calrilix.nc.response.model.BaseResponseModel;

@SuppressWarnings("unused")
public class BaseResponse {
    @SerializedName("response")
    private BaseResponseModel response;

    /**
     * Constructor
     */
    public BaseResponse() {
        // No code
    }

    public BaseResponseModel getResponse() {
        return response;
    }

    public void setResponse(BaseResponseModel response) {
        this.response = response;
    }
}
