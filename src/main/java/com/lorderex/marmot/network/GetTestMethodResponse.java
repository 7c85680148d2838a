/*
 * Holds the decoded reply that lists treatment methods. error_code and msg report the status, and
 * reason holds the entries. Each entry is a ReasonBean with one treatment_method string. The
 * annotation names this class as its own response type, and every field is reached only through
 * its plain getter and setter.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 治疗方法列表. The reply to index/Common/clinic.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetTestMethodResponse.class)
public class GetTestMethodResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so an absent code reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set.
     */
    private List<ReasonBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response too.
     */
    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * Wraps one treatment method name.
     */
    public static class ReasonBean implements Serializable {
        private String treatment_method;

        public String getTreatment_method() {
            return treatment_method;
        }

        public void setTreatment_method(String treatment_method) {
            this.treatment_method = treatment_method;
        }
    }
}
