/*
 * Reply model holding an error_code, a msg and one ReasonBean with two lists: tumor_type_1 entries
 * and realcase entries, each wrapping a single String. It has no @CorrespondingResponseEntity
 * annotation; CasegeneRequest names it as its reply type.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.util.List;

public class CasegeneResponse extends BaseResponseEntity {

    /**
     * Primitive, 0 when unset.
     */
    private int error_code;
    private String msg;
    private ReasonBean reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public static class ReasonBean {
        /**
         * The list field and the String inside each TumorType1Bean share the name tumor_type_1.
         * Both are null until set.
         */
        private List<TumorType1Bean> tumor_type_1;
        /**
         * Each RealcaseBean carries only gene_var. Both lists are returned by reference, so edits
         * made by callers change this bean.
         */
        private List<RealcaseBean> realcase;

        public List<TumorType1Bean> getTumor_type_1() {
            return tumor_type_1;
        }

        public void setTumor_type_1(List<TumorType1Bean> tumor_type_1) {
            this.tumor_type_1 = tumor_type_1;
        }

        public List<RealcaseBean> getRealcase() {
            return realcase;
        }

        public void setRealcase(List<RealcaseBean> realcase) {
            this.realcase = realcase;
        }

        /**
         * Single-field wrapper; getTumor_type_1 returns its String, which is null when unset.
         */
        public static class TumorType1Bean {

            private String tumor_type_1;

            public String getTumor_type_1() {
                return tumor_type_1;
            }

            public void setTumor_type_1(String tumor_type_1) {
                this.tumor_type_1 = tumor_type_1;
            }
        }

        public static class RealcaseBean {

            private String gene_var;

            public String getGene_var() {
                return gene_var;
            }

            public void setGene_var(String gene_var) {
                this.gene_var = gene_var;
            }
        }
    }
}
