/*
 * Request for the matching list, annotated with its action path and MatchingPatientResponse. It
 * carries seven values, each tagged with the key it is sent under. One is the token; callers fill
 * the other six through setters before the request is sent.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 病友圈匹配求助列表Request
 */
@Action(action = "patient/Community/matchingPatient.json")
@CorrespondingResponseEntity(correspondingResponseClass = MatchingPatientResponse.class)
public class MatchingPatientRequest extends BaseRequestEntity implements Serializable {
    /**
     * Read from HeadItem once, when the object is constructed.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * SEARCH_TYPE, PID, TUMOR_TYPE_1, TUMOR_TYPE_2, JY and YP all start null. Each is stored
     * exactly as given, and no setter validates or trims its value.
     */
    @RequestParam(key = "SEARCH_TYPE")
    private String SEARCH_TYPE;
    @RequestParam(key = "PID")
    private String PID;
    @RequestParam(key = "TUMOR_TYPE_1")
    private String TUMOR_TYPE_1;
    @RequestParam(key = "TUMOR_TYPE_2")
    private String TUMOR_TYPE_2;
    @RequestParam(key = "JY")
    private String JY;
    @RequestParam(key = "YP")
    private String YP;


    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getSEARCH_TYPE() {
        return SEARCH_TYPE;
    }

    /**
     * Any mix of these values may be left unset, and this class requires no order between the
     * setters.
     */
    public void setSEARCH_TYPE(String SEARCH_TYPE) {
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getTUMOR_TYPE_1() {
        return TUMOR_TYPE_1;
    }

    public void setTUMOR_TYPE_1(String TUMOR_TYPE_1) {
        this.TUMOR_TYPE_1 = TUMOR_TYPE_1;
    }

    public String getTUMOR_TYPE_2() {
        return TUMOR_TYPE_2;
    }

    public void setTUMOR_TYPE_2(String TUMOR_TYPE_2) {
        this.TUMOR_TYPE_2 = TUMOR_TYPE_2;
    }

    public String getJY() {
        return JY;
    }

    public void setJY(String JY) {
        this.JY = JY;
    }

    public String getYP() {
        return YP;
    }

    public void setYP(String YP) {
        this.YP = YP;
    }
}
