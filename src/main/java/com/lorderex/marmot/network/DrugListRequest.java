/*
 * Carries the two parameters for the order/Drug/list.json call, which per the class comment
 * returns the drugs recommended for a gene; the class annotation fixes the reply type as
 * DrugListResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 根据基因获取推荐用药列表
 */
@Action(action = "order/Drug/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugListResponse.class)
public class DrugListRequest extends BaseRequestEntity implements Serializable {
    /**
     * Filled from HeadItem once, when the object is built, so a token changed afterwards only
     * reaches this request through setTOKEN.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    //基因名字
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
