/*
 * Holds an upload result as an int error_code, msg and a ReasonEntity with file_id and picbaseurl
 * strings. UploadTrialsOrdersFileResponse has the same fields and accessors.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class UploadImageResponse extends BaseResponseEntity {

    /**
     * Primitive, so it is 0 when never set.
     */
    private int error_code;
    private String msg;
    private ReasonEntity reason;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public ReasonEntity getReason() {
        return reason;
    }

    /**
     * A single entity, not a list, so it holds one file_id and one picbaseurl per response. Both
     * stay null until their setters run.
     */
    public static class ReasonEntity {

        private String file_id;
        private String picbaseurl;

        public String getPicbaseurl() {
            return picbaseurl;
        }

        public void setPicbaseurl(String picbaseurl) {
            this.picbaseurl = picbaseurl;
        }

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }
    }
}
