/*
 * Describes a list query tagged with the action path "order/Clinic/list.json", with replies
 * matched to ClinicListResponse. It carries a token and three filters, each annotated with its
 * parameter key.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Clinic/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = ClinicListResponse.class)

public class ClinicListRequest extends BaseRequestEntity implements Serializable {

    /**
     * The token is read once from the HeadItem singleton when this object is built, so a token
     * changed in HeadItem afterwards is not seen here unless setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * FIRST_TUMORTYPE, SECOND_TUMORTYPE and GENE_NAME start null and keep that value until their
     * setters are called.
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
