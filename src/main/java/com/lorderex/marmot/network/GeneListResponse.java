/*
 * Holds a gene list reply: a message, an integer error code and a list of ReasonEntity entries,
 * each pairing a gene name with a cancer description and a local selection flag. Fields are filled
 * through the setters and read through the getters, and nothing in the class validates or copies
 * them.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 基因列表
 */
@CorrespondingResponseEntity(correspondingResponseClass = GeneListResponse.class)
public class GeneListResponse extends BaseResponseEntity implements Serializable {
    private String msg;
    private int error_code;
    /**
     * Null until setReason is called, so callers should check for null as well as for an empty
     * list.
     */
    private List<ReasonEntity> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<ReasonEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<ReasonEntity> getReason() {
        return reason;
    }

    public static class ReasonEntity {
        private String cancer_des_chi;
        private String gene_name;
        /**
         * No other setter touches this flag; it starts false and changes only through setSelected.
         */
        private boolean isSelected;

        public void setCancer_des_chi(String cancer_des_chi) {
            this.cancer_des_chi = cancer_des_chi;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public String getCancer_des_chi() {
            return cancer_des_chi;
        }

        public String getGene_name() {
            return gene_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
