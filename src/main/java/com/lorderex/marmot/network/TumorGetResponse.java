/*
 * Holds the result of a tumor lookup as msg, an int error_code and a single ReasonEntity of seven
 * strings. The outer class and its nested type are both Serializable. Every field is a String, an
 * int or the Serializable ReasonEntity, so a whole result can go through java.io serialization as
 * one object graph.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = TumorGetResponse.class)
public class TumorGetResponse extends BaseResponseEntity implements Serializable {

    private String msg;

    private ReasonEntity reason;
    /**
     * Primitive, so it is 0 until setError_code runs, while reason and msg stay null until set.
     */
    private int error_code;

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

    /**
     * One record per response. TumorListResponse instead holds a list of a three-field entity that
     * reuses the gene_name, somatic_variations_chi and tumor_type_chi names.
     */
    public static class ReasonEntity implements Serializable {

        /**
         * The four *_freq values are kept as strings, so callers parse them before any arithmetic.
         * A null or non-numeric value would make Double.parseDouble throw.
         */
        private String amp_freq;
        private String deletion_freq;
        private String fusioin_freq;
        private String gene_name;
        private String mutation_freq;
        private String somatic_variations_chi;
        private String tumor_type_chi;

        public void setAmp_freq(String amp_freq) {
            this.amp_freq = amp_freq;
        }

        public void setDeletion_freq(String deletion_freq) {
            this.deletion_freq = deletion_freq;
        }

        public void setFusioin_freq(String fusioin_freq) {
            this.fusioin_freq = fusioin_freq;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setMutation_freq(String mutation_freq) {
            this.mutation_freq = mutation_freq;
        }

        public void setSomatic_variations_chi(String somatic_variations_chi) {
            this.somatic_variations_chi = somatic_variations_chi;
        }

        public void setTumor_type_chi(String tumor_type_chi) {
            this.tumor_type_chi = tumor_type_chi;
        }

        public String getAmp_freq() {
            return amp_freq;
        }

        public String getDeletion_freq() {
            return deletion_freq;
        }

        public String getFusioin_freq() {
            return fusioin_freq;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getMutation_freq() {
            return mutation_freq;
        }

        public String getSomatic_variations_chi() {
            return somatic_variations_chi;
        }

        public String getTumor_type_chi() {
            return tumor_type_chi;
        }
    }
}
