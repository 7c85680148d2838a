/*
 * Request entity for posting an answer. @Action holds the endpoint path,
 * @CorrespondingResponseEntity names AddAnswerResponse as its reply type, and each @RequestParam
 * field carries one named parameter. Callers fill Q_ID, A_CONTENT and PICS through the setters
 * before use.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Answers/add.json")
@CorrespondingResponseEntity(correspondingResponseClass = AddAnswerResponse.class)
public class AddAnswerRequest extends BaseRequestEntity implements Serializable {

    /**
     * This is read from HeadItem once, when the object is built. A token that changes later in
     * HeadItem is not picked up unless setToken is called.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    @RequestParam(key = "Q_ID")
    private String Q_ID;
    @RequestParam(key = "A_CONTENT")
    private String A_CONTENT;
    @RequestParam(key = "PICS")
    private String PICS;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQ_ID() {
        return Q_ID;
    }

    public String getA_CONTENT() {
        return A_CONTENT;
    }

    public void setA_CONTENT(String a_CONTENT) {
        A_CONTENT = a_CONTENT;
    }

    public String getPICS() {
        return PICS;
    }

    public void setPICS(String PICS) {
        this.PICS = PICS;
    }

    public void setQ_ID(String q_ID) {
        Q_ID = q_ID;
    }
}
