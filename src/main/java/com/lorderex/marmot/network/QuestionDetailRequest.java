package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 问题详情. The question Q_ID with one page of its answers, starting at OFFSET. The reply is read
 * as QuestionDetailResponse.
 */
@Action(action = "qa/Questions/detail.json")
@CorrespondingResponseEntity(correspondingResponseClass = QuestionDetailResponse.class)
public class QuestionDetailRequest extends BaseRequestEntity implements Serializable {

    /**
     * Lowercase key, filled from HeadItem when the object is created.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    @RequestParam(key = "Q_ID")
    private String Q_ID;
    /**
     * Primitive, so it reads 0 (a refresh) until set.
     */
    @RequestParam(key = "OFFSET")
    private int offset;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQ_ID() {
        return Q_ID;
    }

    public void setQ_ID(String q_ID) {
        Q_ID = q_ID;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
