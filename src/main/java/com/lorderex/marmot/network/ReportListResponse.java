/*
 * Holds a report list reply: an integer error_code, a msg string and reason, a list of
 * ReasonEntity entries. Each entry describes one report by type, code, send time, PDF path,
 * patient name and a has_report flag. Accessors only read and write fields, so null checks on the
 * list and its entries fall to the reader.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = ReportListResponse.class)
public class ReportListResponse extends BaseResponseEntity implements Serializable {

    private int error_code;
    private List<ReasonEntity> reason;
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
     * Fields are declared between the accessors; source order has no effect on behaviour.
     */
    public static class ReasonEntity implements Serializable {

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

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        /**
         * pdf_path and has_report are set independently, so an entry can hold a path while the
         * flag is false.
         */
        private String pdf_path;

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public void setReport_code(String report_code) {
            this.report_code = report_code;
        }

        /**
         * send_time is a long kept as given, with no unit or time zone applied here.
         */
        public void setSend_time(long send_time) {
            this.send_time = send_time;
        }

        private String report_type;
        private String report_code;
        private long send_time;
        /**
         * has_report reads false when never set, so an entry that lacks the flag looks like one
         * with no report.
         */
        private boolean has_report;

        private String patient_name;

        public String getReport_type() {
            return report_type;
        }

        public String getReport_code() {
            return report_code;
        }

        public long getSend_time() {
            return send_time;
        }
    }
}
