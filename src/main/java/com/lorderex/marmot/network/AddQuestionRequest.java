package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 提问. Posts a new question. The response is read as AddQuestionResponse.
 */
@Action(action = "qa/Questions/add.json")
@CorrespondingResponseEntity(correspondingResponseClass = AddQuestionResponse.class)
public class AddQuestionRequest extends BaseRequestEntity implements Serializable {

    /**
     * Lowercase key, filled from HeadItem when the object is created.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    @RequestParam(key = "Q_TITLE")
    private String Q_TITLE;
    @RequestParam(key = "Q_CONTENT")
    private String Q_CONTENT;
    /**
     * Tags joined by the caller, each followed by a comma.
     */
    @RequestParam(key = "Q_TAGS")
    private String Q_TAGS;
    /**
     * Uploaded picture file names joined by the caller, each followed by a comma; not sent when
     * unset.
     */
    @RequestParam(key = "PICS")
    private String PICS;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQ_TITLE() {
        return Q_TITLE;
    }

    public void setQ_TITLE(String q_TITLE) {
        Q_TITLE = q_TITLE;
    }

    public String getQ_CONTENT() {
        return Q_CONTENT;
    }

    public void setQ_CONTENT(String q_CONTENT) {
        Q_CONTENT = q_CONTENT;
    }

    public String getQ_TAGS() {
        return Q_TAGS;
    }

    public void setQ_TAGS(String q_TAGS) {
        Q_TAGS = q_TAGS;
    }

    public String getPICS() {
        return PICS;
    }

    public void setPICS(String PICS) {
        this.PICS = PICS;
    }
}
