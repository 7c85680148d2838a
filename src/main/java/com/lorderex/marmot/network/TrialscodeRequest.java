/*
 * Holds a trial code and a token for the call at "trials/Trials/gotoTrials.json", paired with
 * TrialscodeResponse. The token is read from HeadItem when the object is built.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/gotoTrials.json")
@CorrespondingResponseEntity(correspondingResponseClass = TrialscodeResponse.class)
public class TrialscodeRequest extends BaseRequestEntity {
    /**
     * trial_code :
     * TOKEN :
     */
    @RequestParam(key = "trial_code")
    private String trial_code;
    /**
     * The trial code uses the lowercase key "trial_code" while the token uses "TOKEN". The
     * annotation keys, not the field names, set that case.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTrial_code() {
        return trial_code;
    }

    public void setTrial_code(String trial_code) {
        this.trial_code = trial_code;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
