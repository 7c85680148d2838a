/*
 * Describes a report list query, tagged with the action path patient/Patient/reportList.json and
 * paired with ReportListResponse. It sends a PID key and the token. Unlike the Real requests, it
 * does not implement Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "patient/Patient/reportList.json")
@CorrespondingResponseEntity(correspondingResponseClass = ReportListResponse.class)
public class ReportListRequest extends BaseRequestEntity {

    @RequestParam(key = "PID")
    private String PID;

    /**
     * TOKEN is read from HeadItem once, at construction, so a reused instance keeps that token
     * until setTOKEN replaces it.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }
}
