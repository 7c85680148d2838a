/*
 * Request for the user's own patient list, annotated with its action path and MyPatientResponse.
 * Its only parameter is the token, sent under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 个人中心病人列表Request
 */
@Action(action = "patient/Patient/myPatient.json")
@CorrespondingResponseEntity(correspondingResponseClass = MyPatientResponse.class)
public class MyPatientRequest extends BaseRequestEntity {
    /**
     * Initialized from HeadItem when the object is built, so build the request after the token is
     * available.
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
