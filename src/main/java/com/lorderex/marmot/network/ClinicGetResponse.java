/*
 * Holds the reply for a single clinical record: an integer error_code, a msg text and a nested
 * ReasonEntity with eight text fields, each reached by a plain getter and setter. The class and
 * its nested type both implement Serializable, so the whole reply, reason included, can pass
 * through Java serialization; if ReasonEntity dropped Serializable, serializing a non-null reason
 * would throw NotSerializableException.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = ClinicGetResponse.class)
public class ClinicGetResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code is a primitive int, so when it is never set it reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int error_code;
    private String msg;
    /**
     * reason stays null until setReason is called, so callers of getReason must check for null
     * before reading its fields.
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

    /**
     * Every field here is a String that starts as null, and no setter checks or trims its input,
     * so empty and null values pass through unchanged.
     */
    public static class ReasonEntity implements Serializable {
        private String gene_name;
        private String related_conclusion;
        private String theory_basis;
        private String treatment_method;
        private String trial_location;
        private String tumor_type;
        private String untoward_effect;
        private String trial_number;

        public String getTrial_number() {
            return trial_number;
        }

        public void setTrial_number(String trial_number) {
            this.trial_number = trial_number;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setRelated_conclusion(String related_conclusion) {
            this.related_conclusion = related_conclusion;
        }

        public void setTheory_basis(String theory_basis) {
            this.theory_basis = theory_basis;
        }

        public void setTreatment_method(String treatment_method) {
            this.treatment_method = treatment_method;
        }

        public void setTrial_location(String trial_location) {
            this.trial_location = trial_location;
        }

        public void setTumor_type(String tumor_type) {
            this.tumor_type = tumor_type;
        }

        public void setUntoward_effect(String untoward_effect) {
            this.untoward_effect = untoward_effect;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getRelated_conclusion() {
            return related_conclusion;
        }

        public String getTheory_basis() {
            return theory_basis;
        }

        public String getTreatment_method() {
            return treatment_method;
        }

        public String getTrial_location() {
            return trial_location;
        }

        public String getTumor_type() {
            return tumor_type;
        }

        public String getUntoward_effect() {
            return untoward_effect;
        }
    }
}
