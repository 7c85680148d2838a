/*
 * Parameters for the hotspot list call. The annotations give the action path and the paired
 * response class, and each field is tagged with the key it is sent under: a token and a GENE_NAME
 * value.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 获得地点列表Request
 */
@Action(action = "order/Hotspot/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = HotdotListResponse.class)
public class HotdotListRequest extends BaseRequestEntity implements Serializable {
    /**
     * Filled once from the HeadItem singleton when the object is built. A token that changes in
     * HeadItem later is not seen here unless setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * Null until setGENE_NAME is called; nothing in this class checks or trims it.
     */
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;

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
}
