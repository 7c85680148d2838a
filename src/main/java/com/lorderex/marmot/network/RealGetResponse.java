/*
 * Holds the reply to a single-record lookup: an integer error_code and a reason object with the
 * record's details, including a list of follow-up entries. ReasonBean has condition, history and
 * the fu list, which RealEntity lacks, and lacks RealEntity's id, clinic_test_num, description and
 * race, so the two types are not interchangeable. The outer class and both nested types implement
 * Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation names this same class as its corresponding response, as each response class in
 * this package does.
 */
@CorrespondingResponseEntity(correspondingResponseClass = RealGetResponse.class)
public class RealGetResponse extends BaseResponseEntity implements Serializable {

    /**
     * error_code is an int here, reading 0 when never set, whereas RegResponse and ResetResponse
     * keep it as a String.
     */
    private int error_code;
    /**
     * reason is a single object rather than a list, unlike RealListResponse, and is null until
     * set, so check it before reading its fields.
     */
    private ReasonBean reason;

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

    public static class ReasonBean implements Serializable {

        private String gene_var;
        private String pmid;
        private String condition;
        private String tumor_type_2;
        private String therapeutic;
        private String curative_effect;
        private String age;
        private String history;
        private String sex;
        private String duration;
        private String tumor_type_1;
        private String variation_sites;
        /**
         * fu is null when never set, so a reader needs a null check before iterating; a missing
         * list and an empty list are different states.
         */
        private List<FuBean> fu;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getVariation_sites() {
            return variation_sites;
        }

        public void setVariation_sites(String variation_sites) {
            this.variation_sites = variation_sites;
        }

        public String getGene_var() {
            return gene_var;
        }

        public void setGene_var(String gene_var) {
            this.gene_var = gene_var;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getTumor_type_2() {
            return tumor_type_2;
        }

        public void setTumor_type_2(String tumor_type_2) {
            this.tumor_type_2 = tumor_type_2;
        }

        public String getCurative_effect() {
            return curative_effect;
        }

        public void setCurative_effect(String curative_effect) {
            this.curative_effect = curative_effect;
        }

        public String getPmid() {
            return pmid;
        }

        public void setPmid(String pmid) {
            this.pmid = pmid;
        }

        public String getTumor_type_1() {
            return tumor_type_1;
        }

        public void setTumor_type_1(String tumor_type_1) {
            this.tumor_type_1 = tumor_type_1;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getTherapeutic() {
            return therapeutic;
        }

        public void setTherapeutic(String therapeutic) {
            this.therapeutic = therapeutic;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public List<FuBean> getFu() {
            return fu;
        }

        public void setFu(List<FuBean> fu) {
            this.fu = fu;
        }

        /**
         * One follow-up entry: a drug name and an integer orderby.
         */
        public static class FuBean implements Serializable {

            private String follow_up_drug;
            /**
             * orderby is stored as given, and nothing in these classes sorts fu by it; entries
             * arriving with orderby 2 then 1 stay in that list order until a reader sorts them.
             */
            private int orderby;

            public String getFollow_up_drug() {
                return follow_up_drug;
            }

            public void setFollow_up_drug(String follow_up_drug) {
                this.follow_up_drug = follow_up_drug;
            }

            public int getOrderby() {
                return orderby;
            }

            public void setOrderby(int orderby) {
                this.orderby = orderby;
            }
        }
    }
}
