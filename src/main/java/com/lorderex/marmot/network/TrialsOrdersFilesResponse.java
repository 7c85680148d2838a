/*
 * Holds the reply listing one trial order's attachments, which has an error code, a message and a
 * list of ReasonBean entries with four text fields each; every field is set and read through plain
 * accessors, with no checks or conversion.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单附件列表. The files saved to one trial order through SaveFileIntoGroupRequest.
 */
@CorrespondingResponseEntity(correspondingResponseClass = TrialsOrdersFilesResponse.class)
public class TrialsOrdersFilesResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 until set and is never null.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called, so a missing list and an empty one are different states.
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
     * One attachment, with the fields it was saved with. file_id is what DelOrderFilesRequest
     * deletes; file_path is the picture base url and file_name the uploaded file.
     */
    public static class ReasonBean implements Serializable {
        /**
         * Kept as text rather than a number, so the id is passed on exactly as received.
         */
        private String file_id;
        /**
         * Stored apart from file_name; nothing here joins the two into a full address.
         */
        private String file_path;
        private String file_name;
        /**
         * Holds one of the type names from the attachment-type list.
         */
        private String file_type;

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }
    }
}
