/*
 * Holds the reply to the single drug-reaction lookup: an error code, a message and one
 * ReasonEntity. That entity has the same SNP id, variant and drug fields as a
 * DrugreverseListResponse row, plus an adverse reaction text. Both the outer class and
 * ReasonEntity are Serializable and hold only strings and an int, so the whole reply can be
 * serialized.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = DrugreverseGetResponse.class)
public class DrugreverseGetResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 0
     * reason : {"ADVERSE_REACTION_CHI":"Skin rash","SNP_RS_ID":"rs288374","DEFINING_CHANGE":"噩梦","DRUG":"Erlotinib"}
     */

    private int error_code;

    /**
     * ADVERSE_REACTION_CHI : Skin rash
     * SNP_RS_ID : rs288374
     * DEFINING_CHANGE : 噩梦
     * DRUG : Erlotinib
     */

    private ReasonEntity reason;
    /**
     * msg is not in the sample and stays null until it is set.
     */
    private String msg;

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

    /**
     * Returns the record, which is null until setReason runs.
     */
    public ReasonEntity getReason() {
        return reason;
    }

    /**
     * A plain string holder. Every field stays null until its setter runs, and each getter returns
     * exactly what was set, with no trimming or conversion.
     */
    public static class ReasonEntity implements Serializable {
        /**
         * Free text that describes the reaction, such as the sample's Skin rash.
         */
        private String adverse_reaction_chi;
        private String snp_rs_id;
        private String defining_change;
        private String drug;

        public void setAdverse_reaction_chi(String adverse_reaction_chi) {
            this.adverse_reaction_chi = adverse_reaction_chi;
        }

        public void setSnp_rs_id(String snp_rs_id) {
            this.snp_rs_id = snp_rs_id;
        }

        public void setDefining_change(String defining_change) {
            this.defining_change = defining_change;
        }

        public void setDrug(String drug) {
            this.drug = drug;
        }

        public String getAdverse_reaction_chi() {
            return adverse_reaction_chi;
        }

        public String getSnp_rs_id() {
            return snp_rs_id;
        }

        public String getDefining_change() {
            return defining_change;
        }

        public String getDrug() {
            return drug;
        }
    }
}
