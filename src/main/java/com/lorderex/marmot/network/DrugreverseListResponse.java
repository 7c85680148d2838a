/*
 * Holds the reply to the drug-reaction list call: an error code, a message and a list of
 * ReasonEntity rows. Each row gives an SNP id, a variant and a drug. Those three values match the
 * parameters DrugreverseGetRequest takes, so one row holds everything needed for the single-record
 * lookup.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = DrugreverseListResponse.class)
public class DrugreverseListResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 0
     * reason : [{"DEFINING_CHANGE":"噩梦","SNP_RS_ID":"rs288374","DRUG":"Erlotinib"}]
     */

    private int error_code;
    /**
     * Absent from the sample; null until setMsg is called.
     */
    private String msg;
    /**
     * DEFINING_CHANGE : 噩梦
     * SNP_RS_ID : rs288374
     * DRUG : Erlotinib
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

    /**
     * Returns the stored list, which is null until setReason runs.
     */
    public List<ReasonEntity> getReason() {
        return reason;
    }

    /**
     * Nested row type, Serializable so that the outer list stays serializable. It has no adverse
     * reaction field; only DrugreverseGetResponse.ReasonEntity carries one.
     */
    public static class ReasonEntity  implements Serializable{
        private String defining_change;
        private String snp_rs_id;
        private String drug;

        public void setDefining_change(String defining_change) {
            this.defining_change = defining_change;
        }

        public void setSnp_rs_id(String snp_rs_id) {
            this.snp_rs_id = snp_rs_id;
        }

        public void setDrug(String drug) {
            this.drug = drug;
        }

        public String getDefining_change() {
            return defining_change;
        }

        public String getSnp_rs_id() {
            return snp_rs_id;
        }

        public String getDrug() {
            return drug;
        }
    }
}
