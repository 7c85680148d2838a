/*
 * Holds the member-profile values for a save-member-info call. There are eight String fields, and
 * each is tagged with a @RequestParam key spelled the same as the field name. Unlike several
 * sibling requests, it has no token field, so nothing is filled in when the object is built. Every
 * field starts null until its setter is called.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Reg/saveMemberInfo.json")
@CorrespondingResponseEntity(correspondingResponseClass = SaveMemberInfoResponse.class)
public class SaveMemberInfoRequest extends BaseRequestEntity {

    /**
     * ID : 2
     * TEL :
     * SAFECODE :
     * USERNAME :
     * HOSNAME :
     * DEPNAME : 胸乳外科
     * TITLE : 住院医师
     * PIC :
     */

    @RequestParam(key = "ID")
    private String ID;
    @RequestParam(key = "TEL")
    private String TEL;
    @RequestParam(key = "SAFECODE")
    private String SAFECODE;
    @RequestParam(key = "USERNAME")
    private String USERNAME;
    @RequestParam(key = "HOSNAME")
    private String HOSNAME;
    @RequestParam(key = "DEPNAME")
    private String DEPNAME;
    @RequestParam(key = "TITLE")
    private String TITLE;
    @RequestParam(key = "PIC")
    private String PIC;

    /**
     * The accessors only read or write their own field, with no checks. A null or empty string is
     * stored exactly as given.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getSAFECODE() {
        return SAFECODE;
    }

    public void setSAFECODE(String SAFECODE) {
        this.SAFECODE = SAFECODE;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getHOSNAME() {
        return HOSNAME;
    }

    public void setHOSNAME(String HOSNAME) {
        this.HOSNAME = HOSNAME;
    }

    public String getDEPNAME() {
        return DEPNAME;
    }

    public void setDEPNAME(String DEPNAME) {
        this.DEPNAME = DEPNAME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }
}
