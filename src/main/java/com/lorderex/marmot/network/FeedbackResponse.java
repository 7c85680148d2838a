/*
 * Plain bean for the feedback reply: a status code and a message, no logic, and its annotation
 * names this same class as the type the reply is read into.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 意见反馈. The reply to member/Personal/feedback.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = FeedbackResponse.class)
public class FeedbackResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when absent; 0 means success.
     */
    private int error_code;
    /**
     * Null when the reply has no msg, unlike error_code, which falls back to 0.
     */
    private String msg;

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
}
