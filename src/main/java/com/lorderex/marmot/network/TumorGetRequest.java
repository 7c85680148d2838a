/*
 * Carries three string values for the order/Tumor/get.json action, each tagged with a RequestParam
 * key, and names TumorGetResponse as its result type.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Tumor/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = TumorGetResponse.class)
public class TumorGetRequest extends BaseRequestEntity implements Serializable {

    /**
     * Read from the HeadItem singleton once, when the request object is built, so a token that
     * changes later is not seen unless setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();;
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    /**
     * Keyed TUMOR_TYPE_CHI; like GENE_NAME it stays null until its setter runs.
     */
    @RequestParam(key = "TUMOR_TYPE_CHI")
    private String TUMOR_TYPE_CHI;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }

    public String getTUMOR_TYPE_CHI() {
        return TUMOR_TYPE_CHI;
    }

    public void setTUMOR_TYPE_CHI(String TUMOR_TYPE_CHI) {
        this.TUMOR_TYPE_CHI = TUMOR_TYPE_CHI;
    }
}
