/*
 * Holds a token and a trials order id for the call at "trials/Trials/getTrialsOrdersFiles.json",
 * paired with TrialsOrdersFilesResponse. The token is filled from HeadItem when the object is
 * built. TRIALSORDERID starts null until setTRIALSORDERID is called.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/getTrialsOrdersFiles.json")
@CorrespondingResponseEntity(correspondingResponseClass = TrialsOrdersFilesResponse.class)
public class TrialsOrdersFilesRequest extends BaseRequestEntity {

    /**
     * TOKEN :
     * TRIALSORDERID :
     */

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * The order id is a String, so a numeric id is passed in its text form. Leaving it unset keeps
     * it null.
     */
    @RequestParam(key = "TRIALSORDERID")
    private String TRIALSORDERID;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTRIALSORDERID() {
        return TRIALSORDERID;
    }

    public void setTRIALSORDERID(String TRIALSORDERID) {
        this.TRIALSORDERID = TRIALSORDERID;
    }
}
