/*
 * Holds a reply whose error_code, reason and msg are all Strings, so reason here is plain text,
 * not records.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = RegResponse.class)
public class RegResponse extends BaseResponseEntity implements Serializable {

    /**
     * Because error_code is a String, compare it with equals rather than ==, and expect null, not
     * 0, when it was never set.
     */
    private String error_code;
    private String reason;
    private String msg;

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
