/*
 * Describes a request for action path "qa/Answers/delete.json" that names one answer by A_ID, with
 * replies matched to DeleteAnswerResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Answers/delete.json")
@CorrespondingResponseEntity(correspondingResponseClass = DeleteAnswerResponse.class)
public class DeleteAnswerRequest extends BaseRequestEntity implements Serializable {

    /**
     * This request sends the token under the lowercase key "token", unlike the "TOKEN" key of most
     * other requests here; the value is read from HeadItem at construction.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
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

    public void setA_ID(String A_ID) {
        this.A_ID = A_ID;
    }
}
