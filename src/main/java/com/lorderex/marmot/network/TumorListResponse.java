/*
 * Holds a list result as msg, an int error_code and a List of ReasonEntity rows, each row a gene
 * name, a variation string and a tumor type string. Both classes are Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = TumorListResponse.class)
public class TumorListResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    /**
     * Primitive int, 0 when never set.
     */
    private int error_code;
    /**
     * Null until setReason runs. The list is stored as given, so a caller that changes it after
     * setReason also changes what getReason returns.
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

    /**
     * Carries only three of the seven fields of TumorGetResponse.ReasonEntity, and none of the
     * frequency values.
     */
    public static class ReasonEntity implements Serializable{
        private String gene_name;
        private String somatic_variations_chi;
        private String tumor_type_chi;

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setSomatic_variations_chi(String somatic_variations_chi) {
            this.somatic_variations_chi = somatic_variations_chi;
        }

        public void setTumor_type_chi(String tumor_type_chi) {
            this.tumor_type_chi = tumor_type_chi;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getSomatic_variations_chi() {
            return somatic_variations_chi;
        }

        public String getTumor_type_chi() {
            return tumor_type_chi;
        }
    }
}
