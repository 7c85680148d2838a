/*
 * Holds a list reply: an integer error_code, a msg string and reason, a list of RealEntity
 * records, with the same shape as RealSearchResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = RealListResponse.class)
public class RealListResponse extends BaseResponseEntity implements Serializable {

    private int error_code;
    /**
     * reason is null until set, so only a null check tells an absent list from an empty one; the
     * getter returns the stored list itself.
     */
    private List<RealEntity> reason;
    private String msg;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<RealEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<RealEntity> getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
