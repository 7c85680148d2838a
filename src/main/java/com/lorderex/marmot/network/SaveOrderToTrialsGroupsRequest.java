/*
 * Holds three values for the call at "trials/Trials/saveOrderToTrialsGroups.json": a token, the
 * trial codes and an order id. Each is bound to a @RequestParam key, and
 * SaveOrderToTrialsGroupsResponse is the paired response.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/saveOrderToTrialsGroups.json")
@CorrespondingResponseEntity(correspondingResponseClass = SaveOrderToTrialsGroupsResponse.class)
public class SaveOrderToTrialsGroupsRequest extends BaseRequestEntity {

    /**
     * TOKEN :
     * TRIALS_CODES :
     * ORDERID :
     */

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * TOKEN above is copied from HeadItem once, when the object is constructed. A token obtained
     * later is only used if setTOKEN is called. TRIALS_CODES is one String, not a list, so any
     * joining of several codes happens before setTRIALS_CODES.
     */
    @RequestParam(key = "TRIALS_CODES")
    private String TRIALS_CODES;
    @RequestParam(key = "ORDERID")
    private String ORDERID;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTRIALS_CODES() {
        return TRIALS_CODES;
    }

    public void setTRIALS_CODES(String TRIALS_CODES) {
        this.TRIALS_CODES = TRIALS_CODES;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }
}
