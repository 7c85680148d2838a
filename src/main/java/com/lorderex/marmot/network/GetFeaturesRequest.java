/*
 * Builds the features request, paired with GetFeaturesResponse, sending the current token and a
 * PID chosen by the caller.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "patient/Community/features.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetFeaturesResponse.class)
public class GetFeaturesRequest extends BaseRequestEntity {
    /**
     * Captured from HeadItem when the object is created, not when it is sent.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * No default: stays null unless setPID is called before the request is sent.
     */
    @RequestParam(key = "PID")
    private String PID;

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
