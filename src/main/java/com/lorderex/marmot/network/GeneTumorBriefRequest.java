/*
 * Describes a combined query sent to the gene_tumor_brief action and paired with
 * GeneTumorBriefResponse. Each field carries a @RequestParam key equal to its own name. The token
 * is filled in at construction, and the caller sets the two tumour types and the gene name before
 * sending.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 组合查询
 */
@Action(action = "order/Search/gene_tumor_brief.json")
@CorrespondingResponseEntity(correspondingResponseClass = GeneTumorBriefResponse.class)
public class GeneTumorBriefRequest extends BaseRequestEntity implements Serializable{
    @RequestParam(key = "TOKEN")
    private String TOKEN;
    @RequestParam(key = "FIRST_TUMORTYPE")
    private String FIRST_TUMORTYPE;
    @RequestParam(key = "SECOND_TUMORTYPE")
    private String SECOND_TUMORTYPE;
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    /**
     * Reads the token from the HeadItem singleton once, when the request is built, so a token that
     * changes later is not picked up unless setTOKEN is called.
     */
    public GeneTumorBriefRequest(){
        TOKEN = HeadItem.getInstance().getToken();
    }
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
