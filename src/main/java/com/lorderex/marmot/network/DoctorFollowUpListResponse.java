package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 随访列表. Shared by patient/Patient/doctorFollowUpList.json and patient/Patient/followUpPage.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = DoctorFollowUpListResponse.class)
public class DoctorFollowUpListResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when absent.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set; callers add it to their list as it is.
     */
    private List<ReasonBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * One follow-up record. The home page's MainIndexResponse.ReasonBean.FuBean has the same
     * shape.
     */
    public static class ReasonBean implements Serializable {
        private String title;
        private String patient_id;
        private String patient_name;
        /**
         * Epoch milliseconds. Long rather than long, so a missing date stays null; unboxing it
         * throws NullPointerException.
         */
        private Long event_date;
        private String resume;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public Long getEvent_date() {
            return event_date;
        }

        public void setEvent_date(Long event_date) {
            this.event_date = event_date;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }
    }
}
