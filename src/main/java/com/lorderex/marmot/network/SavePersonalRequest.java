/*
 * Bundles the personal-profile fields for the call at "member/Personal/save_personal.json", with
 * SavePersonalResponse as its paired response. There are twelve String fields, each tagged with a
 * @RequestParam key equal to its name. Unlike the requests that read a token from HeadItem, TOKEN
 * here stays null unless setTOKEN is called. Every other field also starts null. Getters and
 * setters are listed in a different order from the fields, but each pair only touches its own
 * field.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Personal/save_personal.json")
@CorrespondingResponseEntity(correspondingResponseClass = SavePersonalResponse.class)
public class SavePersonalRequest extends BaseRequestEntity {

    /**
     * TOKEN :
     * USER_NAME :
     * HOS_NAME :
     * DEP_NAME :
     * PROVINCE_CODE :
     * PROVINCE_NAME :
     * CITY_CODE :
     * CITY_NAME :
     * FILE_ID :
     * FILE_EXT :
     * USER_EMAIL : 9001
     */

    @RequestParam(key = "TOKEN")
    private String TOKEN;
    @RequestParam(key = "USER_NAME")
    private String USER_NAME;
    @RequestParam(key = "HOS_NAME")
    private String HOS_NAME;
    @RequestParam(key = "DEP_NAME")
    private String DEP_NAME;
    /**
     * Province and city each come as a code plus a name in separate fields. The class does not
     * check that a code and its name agree, so the caller sets both of a pair together.
     */
    @RequestParam(key = "PROVINCE_CODE")
    private String PROVINCE_CODE;
    @RequestParam(key = "PROVINCE_NAME")
    private String PROVINCE_NAME;
    @RequestParam(key = "CITY_CODE")
    private String CITY_CODE;
    @RequestParam(key = "CITY_NAME")
    private String CITY_NAME;
    /**
     * FILE_ID and FILE_EXT are independent fields, and neither is derived from the other. Setting
     * only one leaves the other null.
     */
    @RequestParam(key = "FILE_ID")
    private String FILE_ID;
    @RequestParam(key = "FILE_EXT")
    private String FILE_EXT;
    @RequestParam(key = "USER_EMAIL")
    private String USER_EMAIL;
    /**
     * ADDRESS is tagged like the other parameters even though the sample list above the fields
     * omits it. Its key is "ADDRESS".
     */
    @RequestParam(key = "ADDRESS")
    private String ADDRESS;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(String FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public String getFILE_EXT() {
        return FILE_EXT;
    }

    public void setFILE_EXT(String FILE_EXT) {
        this.FILE_EXT = FILE_EXT;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String HOS_NAME) {
        this.HOS_NAME = HOS_NAME;
    }

    public String getPROVINCE_NAME() {
        return PROVINCE_NAME;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public String getPROVINCE_CODE() {
        return PROVINCE_CODE;
    }

    public void setPROVINCE_CODE(String PROVINCE_CODE) {
        this.PROVINCE_CODE = PROVINCE_CODE;
    }

    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String CITY_CODE) {
        this.CITY_CODE = CITY_CODE;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getDEP_NAME() {
        return DEP_NAME;
    }

    public void setDEP_NAME(String DEP_NAME) {
        this.DEP_NAME = DEP_NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getUSER_EMAIL() {
        return USER_EMAIL;
    }

    public void setUSER_EMAIL(String USER_EMAIL) {
        this.USER_EMAIL = USER_EMAIL;
    }
}
