/*
 * Gson model of one contact entry, in which each field is filled from the upper-case JSON key in
 * its annotation, and every value, dates and status included, is kept as the raw string sent. Keys
 * that are absent leave their fields null. The class also carries a boolean selected flag that has
 * no annotation.
 */
package com.calrilix.nc.response.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ContactResponseModel {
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
     * Dates stay as unparsed strings here, so any ordering or formatting is left to the code that
     * reads them.
     */
    @SerializedName("CREATE_DATE")
    private String CREATE_DATE;
    @SerializedName("UPDATE_DATE")
    private String UPDATE_DATE;
    @SerializedName("CREATE_BY")
    private String CREATE_BY;
    @SerializedName("UPDATE_BY")
    private String UPDATE_BY;

    private boolean selected;

    /*Constructor*/
    public ContactResponseModel() {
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

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public String getUPDATE_BY() {
        return UPDATE_BY;
    }

    public void setUPDATE_BY(String UPDATE_BY) {
        this.UPDATE_BY = UPDATE_BY;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object in memory; nothing in this class saves it or sends it back.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
