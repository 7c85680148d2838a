/*
 * Holds the reply for one doctor: an integer error_code, a msg and a nested ReasonEntity with
 * seven text fields and a Float star. The outer class and ReasonEntity both implement
 * Serializable, so the reply and its reason can go through Java serialization together.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = DoctorDetailResponse.class)
public class DoctorDetailResponse extends BaseResponseEntity implements Serializable {

    /**
     * A primitive int, so an unset code reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called, so callers must check it before reading the doctor fields.
     */
    private ReasonEntity reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public ReasonEntity getReason() {
        return reason;
    }

    public int getError_code() {
        return error_code;
    }

    public static class ReasonEntity implements Serializable {
        private String head_photo;
        private String phy_name;
        private String city_name;
        private String user_id;
        private String dep_name;
        private String hos_name;
        private String physician_id;
        /**
         * star is a boxed Float, so it is null when never set; assigning getStar() to a primitive
         * float then throws NullPointerException, while a present value such as 4.5f unboxes as
         * usual.
         */
        private Float  star;
        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public void setPhy_name(String phy_name) {
            this.phy_name = phy_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public void setHos_name(String hos_name) {
            this.hos_name = hos_name;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getPhy_name() {
            return phy_name;
        }

        /**
         * Returns the Float object itself, null included, with no default substituted.
         */
        public Float  getStar() {
            return star;
        }

        public void setStar(Float star) {
            this.star = star;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getHos_name() {
            return hos_name;
        }

        public String getPhysician_id() {
            return physician_id;
        }

        public void setPhysician_id(String physician_id) {
            this.physician_id = physician_id;
        }
    }
}
