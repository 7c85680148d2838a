/*
 * Carries a single TEL parameter to the registration code action; the annotations give the key,
 * the action path and the reply type.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Asks for the SMS code used by registration. No TOKEN.
 */
@Action(action = "member/Reg/sendsafecode.json")
@CorrespondingResponseEntity(correspondingResponseClass = SendsafecodeResponse.class)
public class SendsafecodeRequest extends BaseRequestEntity {

    /**
     * The encrypted phone number.
     */
    @RequestParam(key = "TEL")
    private String tel;

    public String getTel() {
        return tel;
    }

    /**
     * Stored as given. No encryption happens here, so pass the already encrypted text.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }
}
