/*
 * Holds the parsed result of a clinic search: an int error_code, a String msg, and reason as a
 * list of ClinicEntity records. It declares Serializable, and its @CorrespondingResponseEntity
 * names this class itself. Only the plain accessors touch the fields, so they stay at 0 and null
 * until set.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = SearchClinicResponse.class)
public class SearchClinicResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code : 1
     * reason : [{"TRIAL_NAME":"Biochip-based molecular diagnostics for tumor-3 nd","REFERENCE_CODE":"GF-ORIAC-CC-09001","AGE_HIGHT":"30","SEX":"男","CELLNUM":"435634535343","ID":3},{"TRIAL_NAME":"Biochip-based molecular diagnostics for tumor-2 nd","REFERENCE_CODE":"GF-ORIAC-CC-09003","AGE_HIGHT":"36","SEX":"男","CELLNUM":"435634535343","ID":4},{"TRIAL_NAME":"Biochip-based molecular diagnostics for tumor-1 st","REFERENCE_CODE":"GF-ORIAC-CC-09003","AGE_HIGHT":"36","SEX":"男","CELLNUM":"435634535343","ID":5}]
     * msg : 成功检索到3条数据
     */

    private int error_code;
    private String msg;
    /**
     * reason is a list of ClinicEntity objects rather than a string. In the sample above, each
     * array element becomes one entry.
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

    /**
     * getReason returns the stored list itself, not a copy, so changes a caller makes to it show
     * up here. It returns null if no list was ever set.
     */
    public List<ClinicEntity> getReason() {
        return reason;
    }

}
