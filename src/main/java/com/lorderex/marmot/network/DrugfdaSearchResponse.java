/*
 * Holds the reply to the FDA search: an error code, a message and a list of DrugEntity rows.
 * DrugListResponse uses the same element type, so rows from either reply share one type.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = DrugfdaSearchResponse.class)
public class DrugfdaSearchResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 0
     * reason : [{"AGENT_CHI":"埃罗替尼","CFDA":"CFDA审批适应症","FDA":"FDA标签推荐","ID":"19","GENE_NAME":"EGFR"}]
     */

    private int error_code;
    /**
     * Not in the sample payload; null until setMsg is called.
     */
    private String msg;
    /**
     * AGENT_CHI : 埃罗替尼
     * CFDA : CFDA审批适应症
     * FDA : FDA标签推荐
     * ID : 19
     * GENE_NAME : EGFR
     */

    private List<DrugEntity> reason;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<DrugEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Returns the stored list itself, which is null until setReason runs.
     */
    public List<DrugEntity> getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
