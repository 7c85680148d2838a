package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 问答列表. One page of questions of type Q_TYPE, optionally filtered by KEYWORD. The reply is
 * read as GetQuestionResponse.
 */
@Action(action = "qa/Questions/getQuestions.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetQuestionResponse.class)
public class GetQuestionRequest extends BaseRequestEntity implements Serializable {

    /**
     * Lowercase key, as in all qa/* requests; filled from HeadItem when the object is created.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    /**
     * The list type as text, "1" to "5".
     */
    @RequestParam(key = "Q_TYPE")
    private String q_type;
    /**
     * Primitive, so an unset offset is sent as 0 and getOffset never returns null. The screen
     * tells a refresh (0) from a page load by it.
     */
    @RequestParam(key = "OFFSET")
    private int offset;
    @RequestParam(key = "LIMIT")
    private int limit;
    //搜索关键字 可选
    @RequestParam(key = "KEYWORD")
    private String keyword;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQ_type() {
        return q_type;
    }

    public void setQ_type(String q_type) {
        this.q_type = q_type;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
