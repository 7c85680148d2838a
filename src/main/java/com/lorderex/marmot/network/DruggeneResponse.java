package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 药物相关基因. A plain list of genes; HotgeneResponse and TestgeneResponse share this shape.
 */
@CorrespondingResponseEntity(correspondingResponseClass = DruggeneResponse.class)
public class DruggeneResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so an absent code reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set. Only gene_name is read from each entry.
     */
    private List<GeneListResponse.ReasonEntity> reason;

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

    public List<GeneListResponse.ReasonEntity> getReason() {
        return reason;
    }

    public void setReason(List<GeneListResponse.ReasonEntity> reason) {
        this.reason = reason;
    }
}
