/*
 * Holds the reply for a clinic list: an integer error_code, a msg and reason, a List of
 * ClinicEntity items, each with a plain getter and setter and no checks.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = ClinicListResponse.class)
public class ClinicListResponse extends BaseResponseEntity implements Serializable{

    private int error_code;
    private String msg;
    /**
     * reason is null until setReason runs, and getReason returns this same list object, so changes
     * made through it change this response.
     */
    private List<ClinicEntity> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<ClinicEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<ClinicEntity> getReason() {
        return reason;
    }
}
