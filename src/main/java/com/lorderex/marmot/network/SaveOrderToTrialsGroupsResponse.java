package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 订单加入临床试验. The reply to trials/Trials/saveOrderToTrialsGroups.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = SaveOrderToTrialsGroupsResponse.class)
public class SaveOrderToTrialsGroupsResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when absent; 0 means success.
     */
    private int error_code;
    private String msg;
    /**
     * A message, not a bean: callers show it in a Toast.
     */
    private String reason;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
