/*
 * Holds the cdotlist reply: a message, an integer error code and a list of HotDotEntity items,
 * each a pair of cdot and pdot strings.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 热点图
 */
@CorrespondingResponseEntity(correspondingResponseClass = HotCdotResponse.class)
public class HotCdotResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    private int error_code;
    /**
     * Null until setReason is called; the list is kept as given, so later edits the caller makes
     * to it show through getReason.
     */
    private List<HotDotEntity> reason;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<HotDotEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<HotDotEntity> getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
