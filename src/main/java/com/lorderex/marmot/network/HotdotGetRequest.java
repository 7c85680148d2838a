/*
 * Builds a hotspot variant query to the get action, paired with HotdotGetResponse. It sends the
 * token together with a gene name, a PDOT and a CDOT, each under a key equal to its field name.
 * Only the token has a value before the caller's setters run.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 热点变异查询
 */
@Action(action = "order/Hotspot/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = HotdotGetResponse.class)
public class HotdotGetRequest extends BaseRequestEntity implements Serializable{
    @RequestParam(key = "TOKEN")
    private String TOKEN;
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;
    /**
     * PDOT and CDOT start null and are set independently; nothing here requires both.
     */
    @RequestParam(key = "PDOT")
    private String PDOT;
    @RequestParam(key = "CDOT")
    private String CDOT;

    /**
     * Takes the token from HeadItem once, at construction; setTOKEN can replace it afterwards.
     */
    public HotdotGetRequest(){
        TOKEN = HeadItem.getInstance().getToken();
    }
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

    public String getPDOT() {
        return PDOT;
    }

    public void setPDOT(String PDOT) {
        this.PDOT = PDOT;
    }

    public String getCDOT() {
        return CDOT;
    }

    public void setCDOT(String CDOT) {
        this.CDOT = CDOT;
    }
}
