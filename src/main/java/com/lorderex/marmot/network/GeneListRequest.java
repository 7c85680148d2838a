/*
 * Carries the filters for the order/Gene/list.json call, which per the class comment returns gene
 * list information. It holds the token, first- and second-level tumor categories and a gene name,
 * and GeneListResponse is named as the reply. Every field except TOKEN starts null and is filled
 * only through its setter.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 获取基因列表信息
 */

@Action(action = "order/Gene/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = GeneListResponse.class)
public class GeneListRequest extends BaseRequestEntity implements Serializable {
    /**
     * Read from HeadItem when the request is constructed.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * Per the field comment this is the first-level tumor category; SECOND_TUMORTYPE below holds
     * the second level.
     */
    @RequestParam(key = "FIRST_TUMORTYPE")
    private String FIRST_TUMORTYPE;//一级肿瘤分类

    @RequestParam(key = "SECOND_TUMORTYPE")
    private String SECOND_TUMORTYPE;//二级肿瘤分类
    /**
     * A gene name filter, such as EGFR.
     */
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
