/*
 * Holds a reply with String error_code, reason and msg, the same shape as RegResponse. The two are
 * separate types, so one cannot be cast to the other.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = ResetResponse.class)
public class ResetResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code is a String, so it is null when never set and must be compared with equals.
     */
    private String error_code;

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

    private String reason;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
