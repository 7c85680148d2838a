/*
 * Holds the profile reply: an int error code, a message and a PersonInfoEntity as reason, each
 * stored and returned directly.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = PersonalResponse.class)
public class PersonalResponse extends BaseResponseEntity implements Serializable {

    private int error_code;
    private String msg;
    /**
     * Null until setReason runs. getReason hands back the same instance, so changes made through
     * it, such as a setCopy call, alter the stored profile.
     */
    private PersonInfoEntity reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReason(PersonInfoEntity reason) {
        this.reason = reason;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public PersonInfoEntity getReason() {
        return reason;
    }

    public int getError_code() {
        return error_code;
    }


}
