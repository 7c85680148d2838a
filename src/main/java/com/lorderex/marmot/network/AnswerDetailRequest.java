/*
 * Request entity that asks for one answer's detail by A_ID. It is tied to AnswerDetailResponse,
 * which returns the answer together with its question.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Answers/detail.json")
@CorrespondingResponseEntity(correspondingResponseClass = AnswerDetailResponse.class)
public class AnswerDetailRequest extends BaseRequestEntity implements Serializable {

    /**
     * Taken from HeadItem when the object is created; call setToken to send a different one.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    /**
     * Stays null until setA_ID is called.
     */
    @RequestParam(key = "A_ID")
    private String A_ID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getA_ID() {
        return A_ID;
    }

    public void setA_ID(String a_ID) {
        A_ID = a_ID;
    }
}
