/*
 * Holds a reply made of an integer error_code and a list of ReasonBean records, each with text
 * fields, a long send_time and two boolean flags. It has no msg field and no
 * CorrespondingResponseEntity annotation. Neither it nor ReasonBean implements Serializable,
 * unlike most response classes here.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.util.List;

public class DoctorReportResponse extends BaseResponseEntity {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int error_code;
    /**
     * Null until setReason runs; getReason returns this list itself, not a copy.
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

    public static class ReasonBean {
        private String id;
        private String report_status;
        private String report_type;
        private String report_code;
        private String phy_name;
        /**
         * send_time is a primitive long that defaults to 0 when never set, and this class does not
         * fix the unit it counts in.
         */
        private long send_time;
        private String patient_name;
        /**
         * has_report and canSaveTrial are primitive booleans that default to false, so a missing
         * value reads the same as an explicit false.
         */
        private boolean has_report;
        private String pdf_path;
        private boolean canSaveTrial;
        /**
         * orderInTrial is a String, not a boolean, and starts null.
         */
        private String orderInTrial;

        public String getOrderInTrial() {
            return orderInTrial;
        }

        public void setOrderInTrial(String orderInTrial) {
            this.orderInTrial = orderInTrial;
        }

        /**
         * The getter for canSaveTrial is named isCanSaveTrial, following the is-prefix used for
         * boolean properties.
         */
        public boolean isCanSaveTrial() {
            return canSaveTrial;
        }

        public void setCanSaveTrial(boolean canSaveTrial) {
            this.canSaveTrial = canSaveTrial;
        }

        public String getPdf_path() {
            return pdf_path;
        }

        public void setPdf_path(String pdf_path) {
            this.pdf_path = pdf_path;
        }

        public boolean isHas_report() {
            return has_report;
        }

        public void setHas_report(boolean has_report) {
            this.has_report = has_report;
        }

        public String getReport_type() {
            return report_type;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public String getReport_code() {
            return report_code;
        }

        public void setReport_code(String report_code) {
            this.report_code = report_code;
        }

        public String getPhy_name() {
            return phy_name;
        }

        public void setPhy_name(String phy_name) {
            this.phy_name = phy_name;
        }

        public long getSend_time() {
            return send_time;
        }

        public void setSend_time(long send_time) {
            this.send_time = send_time;
        }

        public String getReport_status() {
            return report_status;
        }

        public void setReport_status(String report_status) {
            this.report_status = report_status;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
