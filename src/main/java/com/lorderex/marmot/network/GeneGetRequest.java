/*
 * Carries a gene name and the token for the order/Gene/get.json call, which returns one gene's
 * description in GeneGetResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 基因
 */
@Action(action = "order/Gene/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = GeneGetResponse.class)
public class GeneGetRequest extends BaseRequestEntity implements Serializable {
    /**
     * A gene symbol such as EGFR, the name used in the GeneGetResponse sample.
     */
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    /**
     * Set from HeadItem at construction time; use setTOKEN if the token changes later.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN= HeadItem.getInstance().getToken();

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }


}
