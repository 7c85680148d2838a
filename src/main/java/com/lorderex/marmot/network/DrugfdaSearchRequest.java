/*
 * Carries the parameters for the order/Drugfda/search.json call, which per the class comment
 * fetches FDA information. Besides the token it holds the drug name, gene name and FDA label
 * fields, and the reply is typed as DrugfdaSearchResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 *  获取FDA信息
 */
@Action(action = "order/Drugfda/search.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugfdaSearchResponse.class)
public class DrugfdaSearchRequest extends BaseRequestEntity implements Serializable {
    /**
     * Read from HeadItem when the request is constructed, so a later token change needs setTOKEN.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN= HeadItem.getInstance().getToken();

    /**
     * AGENT_CHI is the same key the response samples use for a drug's name.
     */
    @RequestParam(key = "AGENT_CHI")
    private String AGENT_CHI;
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    @RequestParam(key = "FDA")
    private String FDA;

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

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }

    public String getFDA() {
        return FDA;
    }

    public void setFDA(String FDA) {
        this.FDA = FDA;
    }
}
