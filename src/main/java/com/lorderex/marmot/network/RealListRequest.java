/*
 * Describes a list query, tagged with the action path order/Real/list.json and paired with
 * RealListResponse. It filters by first and second tumor type and a gene name, each under its own
 * @RequestParam key, and each filter stays null unless set.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Real/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = RealListResponse.class)
public class RealListRequest extends BaseRequestEntity implements Serializable {
    @RequestParam(key = "FIRST_TUMORTYPE")
    private String FIRST_TUMORTYPE;
    @RequestParam(key = "SECOND_TUMORTYPE")
    private String SECOND_TUMORTYPE;
    /**
     * This request sends GENE_NAME, while RealSearchRequest and RealGetRequest send GENE_VAR, so a
     * gene value must be set on whichever field the chosen request declares.
     */
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    /**
     * The token is captured from HeadItem when the object is created, so a reused instance keeps
     * the value it was built with until setTOKEN replaces it.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();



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
