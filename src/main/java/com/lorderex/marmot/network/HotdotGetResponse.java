/*
 * Holds the hotspot variant reply: a message, an integer error code and one ReasonEntity. That
 * entity carries five strings for a single variant: the gene name, cdot, pdot, exdrug and
 * function_description_chi, each with a setter and a getter.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 热点变异查询
 */
@CorrespondingResponseEntity(correspondingResponseClass = HotdotGetResponse.class)
public class HotdotGetResponse extends BaseResponseEntity implements Serializable{

    private String msg;
    private int error_code;
    /**
     * A single object rather than a list, unlike HotCdotResponse; it is null until setReason is
     * called, so check it before reading the variant.
     */
    private ReasonEntity reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public ReasonEntity getReason() {
        return reason;
    }

    public static class ReasonEntity {
        /**
         * cdot and pdot share field names with HotDotEntity, but this class is separate, and
         * nothing here converts one into the other.
         */
        private String cdot;
        /**
         * A plain string; nothing here splits or parses it.
         */
        private String exdrug;
        private String function_description_chi;
        private String gene_name;
        private String pdot;

        public void setCdot(String cdot) {
            this.cdot = cdot;
        }

        public void setExdrug(String exdrug) {
            this.exdrug = exdrug;
        }

        public void setFunction_description_chi(String function_description_chi) {
            this.function_description_chi = function_description_chi;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setPdot(String pdot) {
            this.pdot = pdot;
        }

        public String getCdot() {
            return cdot;
        }

        public String getExdrug() {
            return exdrug;
        }

        public String getFunction_description_chi() {
            return function_description_chi;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getPdot() {
            return pdot;
        }
    }
}
