/*
 * Gson model of a contact as a member of a group, filled from the upper-case JSON keys in its
 * annotations, with every value kept as a string. It shares the contact fields of
 * ContactResponseModel but drops the create and update fields and the selected flag. It adds
 * CONTACT_GROUP_ID and GROUP_ID, which tie the entry to a group.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GroupContactResponseModel {
    @SerializedName("CONTACT_ID")
    private String CONTACT_ID;
    @SerializedName("MOBILE_NUMBER")
    private String MOBILE_NUMBER;
    @SerializedName("NAME")
    private String NAME;
    @SerializedName("COMPANY")
    private String COMPANY;
    @SerializedName("EMAIL_ID")
    private String EMAIL_ID;
    @SerializedName("IMAGE_PATH")
    private String IMAGE_PATH;
    @SerializedName("ACTIVE_STATUS")
    private String ACTIVE_STATUS;
    /**
     * Identifies this contact's membership record, distinct from both CONTACT_ID and GROUP_ID;
     * null if the reply leaves it out.
     */
    @SerializedName("CONTACT_GROUP_ID")
    private String CONTACT_GROUP_ID;
    /**
     * Same key as GroupResponseModel.GROUP_ID, so the two can be matched by string equality.
     */
    @SerializedName("GROUP_ID")
    private String GROUP_ID;

    /*Constructor*/
    public GroupContactResponseModel() {
        // No code
    }

    public String getCONTACT_ID() {
        return CONTACT_ID;
    }

    public void setCONTACT_ID(String CONTACT_ID) {
        this.CONTACT_ID = CONTACT_ID;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    public void setMOBILE_NUMBER(String MOBILE_NUMBER) {
        this.MOBILE_NUMBER = MOBILE_NUMBER;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getACTIVE_STATUS() {
        return ACTIVE_STATUS;
    }

    public void setACTIVE_STATUS(String ACTIVE_STATUS) {
        this.ACTIVE_STATUS = ACTIVE_STATUS;
    }

    public String getCONTACT_GROUP_ID() {
        return CONTACT_GROUP_ID;
    }

    public void setCONTACT_GROUP_ID(String CONTACT_GROUP_ID) {
        this.CONTACT_GROUP_ID = CONTACT_GROUP_ID;
    }

    public String getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(String GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }
}
