/*
 * Holds the reply to the combined query: a message, an integer error code and a single
 * ReasonEntity of counts. The counts are primitive ints, so a count that is never set reads as 0
 * rather than as missing.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 组合查询
 */
@CorrespondingResponseEntity(correspondingResponseClass = GeneTumorBriefResponse.class)
public class GeneTumorBriefResponse extends BaseResponseEntity implements Serializable{

    private String msg;
    private int error_code;
    /**
     * Null until setReason is called; check it before reading any count, since calling a getter on
     * a null reason throws NullPointerException.
     */
    private ReasonEntity reason;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Six independent int totals, each with its own getter and setter; none is derived from
     * another, so each must be set separately.
     */
    public static class ReasonEntity {
        private int clinicnumber;
        private int drugnumber;
        private int genenumber;
        private int hotspotnumber;
        private int realcasenumber;
        private int tumournumber;

        public int getClinicnumber() {
            return clinicnumber;
        }

        public void setClinicnumber(int clinicnumber) {
            this.clinicnumber = clinicnumber;
        }

        public int getDrugnumber() {
            return drugnumber;
        }

        public void setDrugnumber(int drugnumber) {
            this.drugnumber = drugnumber;
        }

        public int getGenenumber() {
            return genenumber;
        }

        public void setGenenumber(int genenumber) {
            this.genenumber = genenumber;
        }

        public int getHotspotnumber() {
            return hotspotnumber;
        }

        public void setHotspotnumber(int hotspotnumber) {
            this.hotspotnumber = hotspotnumber;
        }

        public int getRealcasenumber() {
            return realcasenumber;
        }

        public void setRealcasenumber(int realcasenumber) {
            this.realcasenumber = realcasenumber;
        }

        public int getTumournumber() {
            return tumournumber;
        }

        public void setTumournumber(int tumournumber) {
            this.tumournumber = tumournumber;
        }
    }
}
