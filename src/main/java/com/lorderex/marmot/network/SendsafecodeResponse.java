/*
 * Holds the reply to a safe-code call, with error_code, reason and msg all kept as Strings. The
 * class declares Serializable and names itself in @CorrespondingResponseEntity.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = SendsafecodeResponse.class)
public class SendsafecodeResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code : 1
     * reason : 1c510045
     */

    private String error_code;
    private String reason;

    private String msg;

    /**
     * Because error_code is stored as text, a value like the sample's 1 is the String "1".
     * Comparisons against it must use equals.
     */
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
