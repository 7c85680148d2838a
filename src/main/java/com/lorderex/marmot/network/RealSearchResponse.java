/*
 * Holds a search reply: an integer error_code, a msg string and reason, a list of RealEntity
 * records, with the same shape as RealListResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = RealSearchResponse.class)
public class RealSearchResponse extends BaseResponseEntity implements Serializable {

    private int error_code;
    /**
     * reason is null until set; the getter hands back the stored list itself, so a caller's edits
     * to it change this response.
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
