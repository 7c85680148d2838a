/*
 * Holds the reply listing trials orders: an int error_code, and reason as a list of ReasonBean
 * rows. Each row is a plain bean of order, trial and physician fields plus a has_report flag.
 * Unlike the other responses here, it has no msg field, no @CorrespondingResponseEntity annotation
 * and no Serializable declaration.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.util.List;

public class TrialsOrdersResponse extends BaseResponseEntity {

    /**
     * error_code : 1
     * reason : [{"id":"9002","patient_name":"","trials_id":9,"order_id":"9002","physician_id":"9","physician_name":"测试","order_from":"1","trials_code":"GF-Orimed-VE-17001",has_report:false}]
     */

    private int error_code;
    /**
     * reason stays null until setReason is called. getReason hands back that same list rather than
     * a copy.
     */
    private List<ReasonBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * One order row. Most fields are Strings, but trials_id is an int. An unset trials_id
     * therefore reads as 0, while an unset String field such as id reads as null.
     */
    public static class ReasonBean {
        /**
         * id : 9002
         * patient_name :
         * trials_id : 9
         * order_id : 9002
         * physician_id : 9
         * physician_name : 测试
         * order_from : 1
         * trials_code : GF-Orimed-VE-17001
         */

        private String id;
        private String patient_name;
        private int trials_id;
        private String order_id;
        private String physician_id;
        private String physician_name;
        /**
         * order_from holds its value as text, so the sample's 1 is the String "1", not a number.
         */
        private String order_from;
        private String trials_code;
        /**
         * has_report is missing from the sample list above. Being a primitive boolean, it is false
         * whenever it has not been set.
         */
        private boolean has_report;

        public String getPhysician_id() {
            return physician_id;
        }

        public void setPhysician_id(String physician_id) {
            this.physician_id = physician_id;
        }

        public String getOrder_from() {
            return order_from;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public String getPhysician_name() {
            return physician_name;
        }

        public void setPhysician_name(String physician_name) {
            this.physician_name = physician_name;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public int getTrials_id() {
            return trials_id;
        }

        public void setTrials_id(int trials_id) {
            this.trials_id = trials_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * The boolean getter uses the "is" prefix, giving isHas_report rather than getHas_report.
         */
        public boolean isHas_report() {
            return has_report;
        }

        public void setHas_report(boolean has_report) {
            this.has_report = has_report;
        }

        public String getTrials_code() {
            return trials_code;
        }

        public void setTrials_code(String trials_code) {
            this.trials_code = trials_code;
        }
    }
}
