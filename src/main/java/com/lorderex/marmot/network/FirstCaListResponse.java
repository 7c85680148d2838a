/*
 * Holds the reply to the first-level category call: an error code, a message and the category
 * names as plain strings, such as the body-system names in the sample.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = FirstCaListResponse.class)
public class FirstCaListResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code : 0
     * reason : ["消化系统","泌尿系统","眼部","呼吸系统","皮肤","生殖系统","神经系统","骨头和软组织","血液","胸腺","内分泌系统","耳","鼻","头和颈"]
     */

    private int error_code;
    /**
     * Not in the sample; null until setMsg runs.
     */
    private String msg;
    private List<String> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Returns the list as stored, or null if setReason was never called.
     */
    public List<String> getReason() {
        return reason;
    }
}
