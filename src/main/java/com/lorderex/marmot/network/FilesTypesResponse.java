/*
 * Holds the reply listing attachment types, which has a numeric error code, a message and a list
 * of ReasonBean entries that each carry only a name; every field is a plain value read and written
 * through accessors, with no checks.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 附件类型. The attachment types offered when a file is added to a trial order.
 */
@CorrespondingResponseEntity(correspondingResponseClass = FilesTypesResponse.class)
public class FilesTypesResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 until set and is never null.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called, so read it with a null check.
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
     * One type; its name is sent back as file_type.
     */
    public static class ReasonBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
