/*
 * Gson model of one contact group, filled from the upper-case JSON keys in its annotations, with
 * every value kept as a string and left null when its key is absent. The keys must match the
 * server exactly: this class reads "CREATED_BY" where ContactResponseModel reads "CREATE_BY".
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GroupResponseModel {
    @SerializedName("GROUP_ID")
    private String GROUP_ID;
    @SerializedName("GROUP_NAME")
    private String GROUP_NAME;
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION;
    @SerializedName("ACTIVE_STATUS")
    private String ACTIVE_STATUS;
    @SerializedName("CREATE_DATE")
    private String CREATE_DATE;
    @SerializedName("UPDATE_DATE")
    private String UPDATE_DATE;
    @SerializedName("CREATED_BY")
    private String CREATED_BY;
    @SerializedName("UPDATE_BY")
    private String UPDATE_BY;
    /**
     * A single String, not a list, so the JSON must give a plain value here; an array or object
     * under this key makes Gson throw when parsing.
     */
    @SerializedName("CONTACTS")
    private String CONTACTS;

    /*Constructor*/
    public GroupResponseModel() {
        // No code
    }

    public String getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(String GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }

    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getACTIVE_STATUS() {
        return ACTIVE_STATUS;
    }

    public void setACTIVE_STATUS(String ACTIVE_STATUS) {
        this.ACTIVE_STATUS = ACTIVE_STATUS;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getUPDATE_DATE() {
        return UPDATE_DATE;
    }

    public void setUPDATE_DATE(String UPDATE_DATE) {
        this.UPDATE_DATE = UPDATE_DATE;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

    public String getCONTACTS() {
        return CONTACTS;
    }

    public void setCONTACTS(String CONTACTS) {
        this.CONTACTS = CONTACTS;
    }
}
