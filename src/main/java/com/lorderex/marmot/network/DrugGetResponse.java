/*
 * Holds the reply for one drug: an integer error_code, a msg and a nested ReasonEntity with six
 * text fields. Both classes implement Serializable, so the reply and its reason can be serialized
 * together; if ReasonEntity lost Serializable, serializing a non-null reason would throw
 * NotSerializableException.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = DrugGetResponse.class)
public class DrugGetResponse extends BaseResponseEntity implements Serializable{

    /**
     * Primitive int, so a code never set reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called, so callers of getReason must check it before reading the
     * drug fields.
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
     * All six fields are Strings that start null; cfda and fda are kept apart, and no setter
     * checks its input.
     */
    public static class ReasonEntity implements Serializable {
        private String agent_chi;
        private String cfda;
        private String fda;
        private String gene_name;
        private String mechanism;
        private String drug_url;

        public String getDrug_url() {
            return drug_url;
        }

        public void setDrug_url(String drug_url) {
            this.drug_url = drug_url;
        }

        public void setAgent_chi(String agent_chi) {
            this.agent_chi = agent_chi;
        }

        public void setCfda(String cfda) {
            this.cfda = cfda;
        }

        public void setFda(String fda) {
            this.fda = fda;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setMechanism(String mechanism) {
            this.mechanism = mechanism;
        }

        public String getAgent_chi() {
            return agent_chi;
        }

        public String getCfda() {
            return cfda;
        }

        public String getFda() {
            return fda;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getMechanism() {
            return mechanism;
        }
    }
}
