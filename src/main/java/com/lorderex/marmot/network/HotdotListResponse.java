/*
 * Holds the reply of the hotspot list call: an int error code, a message and a reason object that
 * groups a gene name with two lists of HotDotEntity. Every accessor reads or stores its field
 * directly, with no copying and no checks.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 热点位置列表Response
 */
@CorrespondingResponseEntity(correspondingResponseClass = HotdotListResponse.class)
public class HotdotListResponse extends BaseResponseEntity implements Serializable {

    /**
     * Stays 0 when never set, since it is a primitive int, so an absent code and a code of 0 look
     * the same.
     */
    private int error_code;
    private String msg;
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
     * Nested payload; its fields stay null until the matching setters run.
     */
    public static class ReasonEntity {

        private String gene_name;
        /**
         * The setters keep the caller's list reference, so later changes to that list show through
         * getCdotlist, and likewise for pdotlist.
         */
        private List<HotDotEntity> cdotlist;
        private List<HotDotEntity> pdotlist;


        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setCdotlist(List<HotDotEntity> cdotlist) {
            this.cdotlist = cdotlist;
        }

        public void setPdotlist(List<HotDotEntity> pdotlist) {
            this.pdotlist = pdotlist;
        }

        public String getGene_name() {
            return gene_name;
        }

        public List<HotDotEntity> getCdotlist() {
            return cdotlist;
        }

        public List<HotDotEntity> getPdotlist() {
            return pdotlist;
        }

    }
}
