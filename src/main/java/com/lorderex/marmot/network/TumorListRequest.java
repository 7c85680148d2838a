/*
 * Carries a token, two tumor-type strings and a gene name for the order/Tumor/list.json action,
 * and names TumorListResponse as the result type. Each field is tagged with a RequestParam key
 * equal to its own name.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Tumor/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = TumorListResponse.class)
public class TumorListRequest extends BaseRequestEntity implements Serializable {

    /**
     * Captured from HeadItem at construction. setTOKEN replaces it, but a token that changes later
     * is not picked up by a request that already exists.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * FIRST_TUMORTYPE, SECOND_TUMORTYPE and GENE_NAME stay null until their setters run.
     */
    @RequestParam(key = "FIRST_TUMORTYPE")
    private String FIRST_TUMORTYPE;
    @RequestParam(key = "SECOND_TUMORTYPE")
    private String SECOND_TUMORTYPE;
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getFIRST_TUMORTYPE() {
        return FIRST_TUMORTYPE;
    }

    public void setFIRST_TUMORTYPE(String FIRST_TUMORTYPE) {
        this.FIRST_TUMORTYPE = FIRST_TUMORTYPE;
    }

    public String getSECOND_TUMORTYPE() {
        return SECOND_TUMORTYPE;
    }

    public void setSECOND_TUMORTYPE(String SECOND_TUMORTYPE) {
        this.SECOND_TUMORTYPE = SECOND_TUMORTYPE;
    }

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }
}
