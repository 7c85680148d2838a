/*
 * Request entity for the question-like endpoint, answered by AddQuesLikeResponse. It sends the
 * token, the question id Q_ID and a TYPE string.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Questions/addQuesLike.json")
@CorrespondingResponseEntity(correspondingResponseClass = AddQuesLikeResponse.class)
public class AddQuesLikeRequest extends BaseRequestEntity implements Serializable {

    /**
     * Read from HeadItem when this object is constructed, so a request built before the token
     * changes keeps the old one until setToken is called.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    @RequestParam(key = "Q_ID")
    private String Q_ID;
    /**
     * TYPE is passed through as given; nothing in this class limits its values.
     */
    @RequestParam(key = "TYPE")
    private String TYPE;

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

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
