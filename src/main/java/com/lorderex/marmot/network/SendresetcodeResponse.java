/*
 * Holds the reply to a reset-code call. error_code, reason and msg are all Strings, set and read
 * through plain accessors. The class names itself in @CorrespondingResponseEntity and declares
 * Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = SendresetcodeResponse.class)
public class SendresetcodeResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 1
     * reason : 13c7479b
     */

    private String error_code;
    private String reason;

    private String msg;

    /**
     * error_code is a String here, not the int used by the list responses. Compare it with equals
     * rather than == or a numeric check.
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
