/*
 * Describes a request for action path "patient/Patient/doctorReportList.json" with replies matched
 * to DoctorReportResponse; its only parameter is the token under key "TOKEN".
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "patient/Patient/doctorReportList.json")
@CorrespondingResponseEntity(correspondingResponseClass = DoctorReportResponse.class)
public class DoctorReportRequest extends BaseRequestEntity implements Serializable {

    /**
     * The value comes from HeadItem at construction time, and setTOKEN replaces it.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
