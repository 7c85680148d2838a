/*
 * Holds the reply of the patient list call: an int error code, a message and a list of entries,
 * one per patient. Each entry is a serializable record of ids, patient details, tumor types and
 * trial values, read and written through direct accessors.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class MyPatientResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when unset.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set; the stored list is the caller's own list, not a copy.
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
     * Serializable because the enclosing response is Serializable and holds these entries, so
     * serializing a response that has entries needs them to be serializable too.
     */
    public static class ReasonEntity implements Serializable {

        private String id;
        private String sex;
        private String patient_name;
        private String age;
        private String tumor_type_1;
        private String tumor_type_2;
        /**
         * if_follow_up and orderInTrial are kept as text, so callers compare string values rather
         * than booleans.
         */
        private String if_follow_up;
        private String orderInTrial;
        /**
         * The only primitive in the entry. It reads false when never set, so an absent value and
         * an explicit false are the same.
         */
        private boolean canSaveTrial;
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public boolean isCanSaveTrial() {
            return canSaveTrial;
        }

        public void setCanSaveTrial(boolean canSaveTrial) {
            this.canSaveTrial = canSaveTrial;
        }

        public String getOrderInTrial() {
            return orderInTrial;
        }

        public void setOrderInTrial(String orderInTrial) {
            this.orderInTrial = orderInTrial;
        }

        public String getIf_follow_up() {
            return if_follow_up;
        }

        public void setIf_follow_up(String if_follow_up) {
            this.if_follow_up = if_follow_up;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setTumor_type_1(String tumor_type_1) {
            this.tumor_type_1 = tumor_type_1;
        }

        public void setTumor_type_2(String tumor_type_2) {
            this.tumor_type_2 = tumor_type_2;
        }

        public String getId() {
            return id;
        }

        public String getSex() {
            return sex;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getAge() {
            return age;
        }

        public String getTumor_type_1() {
            return tumor_type_1;
        }

        public String getTumor_type_2() {
            return tumor_type_2;
        }
    }
}
