/*
 * Describes a request for action path "order/Drug/get.json" with replies matched to
 * DrugGetResponse. It carries a token and one AGENT_CHI value under keys of the same names.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Drug/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugGetResponse.class)
public class DrugGetRequest extends BaseRequestEntity implements Serializable {

    /**
     * Read from HeadItem once at construction, so later token changes need setTOKEN.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * AGENT_CHI starts null, and its setter stores any string as given.
     */
    @RequestParam(key = "AGENT_CHI")
    private String AGENT_CHI;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getAGENT_CHI() {
        return AGENT_CHI;
    }

    public void setAGENT_CHI(String AGENT_CHI) {
        this.AGENT_CHI = AGENT_CHI;
    }
}
