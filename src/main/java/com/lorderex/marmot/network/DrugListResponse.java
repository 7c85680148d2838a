/*
 * Holds the reply to the drug list call: an error code, a message and the drug rows in reason,
 * filled through the setters and read back through the getters.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = DrugListResponse.class)
public class DrugListResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 0
     * reason : [{"GENE_NAME":"EGFR","AGENT_CHI":"埃罗替尼","FDA":"FDA标签推荐","ID":"19","CFDA":"CFDA审批适应症"}]
     */

    private int error_code;
    /**
     * msg does not appear in the sample above and stays null unless setMsg is called.
     */
    private String msg;
    /**
     * GENE_NAME : EGFR
     * AGENT_CHI : 埃罗替尼
     * FDA : FDA标签推荐
     * ID : 19
     * CFDA : CFDA审批适应症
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
     * Returns the list as stored, or null when setReason was never called, so callers should check
     * before iterating.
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
