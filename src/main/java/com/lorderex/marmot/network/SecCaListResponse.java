/*
 * Holds the reply to the second-level list call: an int error_code, a String msg, and reason as a
 * list of plain strings. It declares Serializable and names itself in
 * @CorrespondingResponseEntity. Plain accessors are the only code that reads or writes the fields.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = SecCaListResponse.class)
public class SecCaListResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 1
     * reason : ["肺腺癌","类癌","大细胞神经内分泌癌","鳞癌","腺鳞癌","小细胞肺癌"]
     */

    private int error_code;

    /**
     * reason is a List of String, not of objects, so each entry is a bare name with no id
     * attached. In the sample above that gives six entries.
     */
    private List<String> reason;

    private String msg;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<String> getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
