package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of the bottom pager: the address of its image.
 */
@SuppressWarnings("unused")
public class BannerResponseModel {

    @SerializedName("IMAGE_PATH")
    private String IMAGE_PATH;

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }
}
