/*
 * Describes a request for action path "trials/Trials/createTrialsOrders.json", with replies
 * matched to CreateTrialsOrdersResponse. It has four parameters: patient name, token, trial code
 * and trial id. Unlike several of its siblings it does not implement Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/createTrialsOrders.json")
@CorrespondingResponseEntity(correspondingResponseClass = CreateTrialsOrdersResponse.class)
public class CreateTrialsOrdersRequest extends BaseRequestEntity {

    @RequestParam(key = "PATIENT_NAME")
    private String PATIENT_NAME;
    /**
     * The token is copied from HeadItem at construction, so a later change there needs setTOKEN to
     * reach this object.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * TRIALSCODE and TRIALSID are separate fields with separate keys, and both start null until
     * set.
     */
    @RequestParam(key = "TRIALSCODE")
    private String TRIALSCODE;
    @RequestParam(key = "TRIALSID")
    private String TRIALSID;

    public String getPATIENT_NAME() {
        return PATIENT_NAME;
    }

    public void setPATIENT_NAME(String PATIENT_NAME) {
        this.PATIENT_NAME = PATIENT_NAME;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTRIALSCODE() {
        return TRIALSCODE;
    }

    public void setTRIALSCODE(String TRIALSCODE) {
        this.TRIALSCODE = TRIALSCODE;
    }

    public String getTRIALSID() {
        return TRIALSID;
    }

    public void setTRIALSID(String TRIALSID) {
        this.TRIALSID = TRIALSID;
    }
}
