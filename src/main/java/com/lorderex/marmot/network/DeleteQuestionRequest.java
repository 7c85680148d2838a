/*
 * Describes a request for action path "qa/Questions/delete.json" that names one question by Q_ID,
 * with replies matched to DeleteQuestionResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Questions/delete.json")
@CorrespondingResponseEntity(correspondingResponseClass = DeleteQuestionResponse.class)
public class DeleteQuestionRequest extends BaseRequestEntity implements Serializable {

    /**
     * The key "token" is lowercase here, as in DeleteAnswerRequest; the value is read from
     * HeadItem when the object is created.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    @RequestParam(key = "Q_ID")
    private String Q_ID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQ_ID() {
        return Q_ID;
    }

    public void setQ_ID(String Q_ID) {
        this.Q_ID = Q_ID;
    }
}
