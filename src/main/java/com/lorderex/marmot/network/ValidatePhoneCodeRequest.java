/*
 * Carries two strings, TEL and SAFECODE, each tagged with a RequestParam key of the same name, for
 * the member/Reg/validatePhoneCode.json action.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Reg/validatePhoneCode.json")
@CorrespondingResponseEntity(correspondingResponseClass = ValidatePhoneCodeResponse.class)
public class ValidatePhoneCodeRequest extends BaseRequestEntity {
    /**
     * There is no TOKEN field here, unlike most requests in this package; both values stay null
     * until their setters run.
     */
    @RequestParam(key = "TEL")
    private String TEL;
    @RequestParam(key = "SAFECODE")
    private String SAFECODE;

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getSAFECODE() {
        return SAFECODE;
    }

    public void setSAFECODE(String SAFECODE) {
        this.SAFECODE = SAFECODE;
    }
}
