/*
 * Holds a token, a trials code and a trials id for the call at
 * "trials/Trials/getTrialsOrders.json", with TrialsOrdersResponse as its paired response. The
 * token comes from HeadItem at construction. The other two fields start null and are set
 * separately.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/getTrialsOrders.json")
@CorrespondingResponseEntity(correspondingResponseClass = TrialsOrdersResponse.class)
public class TrialsOrdersRequest extends BaseRequestEntity {

    /**
     * TOKEN :
     * TRIALSCODE : GF-Orimed-VE-17001
     * TRIALSID : 11111111
     */

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * TRIALSCODE and TRIALSID are separate String fields, and neither is derived from the other.
     * Setting one leaves the other null. The sample above shows the id as digits held as text.
     */
    @RequestParam(key = "TRIALSCODE")
    private String TRIALSCODE;
    @RequestParam(key = "TRIALSID")
    private String TRIALSID;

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
