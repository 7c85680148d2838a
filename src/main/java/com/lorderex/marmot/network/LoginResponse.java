/*
 * Holds the login reply: an int error code, a message and a nested reason object with the account
 * fields returned by the call. Every getter returns the stored field as it is, and every setter
 * overwrites it, so the object is a plain holder filled by whatever builds it from the reply. The
 * annotation names this class itself as its corresponding response type.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 登录Response
 */
@CorrespondingResponseEntity(correspondingResponseClass = LoginResponse.class)
public class LoginResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when no value was set; a caller cannot tell an absent code from a
     * code of 0.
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

    /**
     * Every field here is null until it is set; none is checked or derived from another.
     */
    public static class ReasonEntity {

        private String regip;
        private String tel;
        /**
         * Typed as Object, so a value of any shape can be stored; callers must check its type
         * before casting.
         */
        private Object wxopenid;
        private String salt;
        /**
         * Kept apart from the token that the request classes read from HeadItem; nothing in this
         * class copies one into the other.
         */
        private String token;
        private String password;
        private String regtime;
        private String uid;
        private String im_token;
        /**
         * physician and showQa are plain strings, so a caller that treats either as a flag must
         * parse the text itself.
         */
        private String physician;
        private String showQa;


        public String getShowQa() {
            return showQa;
        }

        public void setShowQa(String showQa) {
            this.showQa = showQa;
        }

        public String getPhysician() {
            return physician;
        }

        public void setPhysician(String physician) {
            this.physician = physician;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }

        public void setRegip(String regip) {
            this.regip = regip;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setWxopenid(Object wxopenid) {
            this.wxopenid = wxopenid;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIm_token() {
            return im_token;
        }

        public String getRegip() {
            return regip;
        }

        public String getTel() {
            return tel;
        }

        public Object getWxopenid() {
            return wxopenid;
        }

        public String getSalt() {
            return salt;
        }

        public String getToken() {
            return token;
        }

        public String getPassword() {
            return password;
        }

        public String getRegtime() {
            return regtime;
        }

        public String getUid() {
            return uid;
        }
    }
}
