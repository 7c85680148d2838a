/*
 * Carries the parameters for the order/Drugreverse/get.json call, which per the class comment
 * fetches one drug record. Besides the token it holds the SNP id, the variant and the drug name.
 * Each DrugreverseListResponse row has these same three fields, so a list row has every value this
 * request needs.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 *   查询单个药物实体
 */
@Action(action = "order/Drugreverse/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugreverseGetResponse.class)
public class DrugreverseGetRequest extends BaseRequestEntity implements Serializable {

    /**
     * Taken from HeadItem once, at construction.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * Takes values such as the sample's rs288374.
     */
    @RequestParam(key = "SNP_RS_ID")
    private String SNP_RS_ID;

    @RequestParam(key = "DEFINING_CHANGE")
    private String DEFINING_CHANGE;//基因变异
    /**
     * Holds a drug name such as Erlotinib, as in the response samples.
     */
    @RequestParam(key = "DRUG")
    private  String DRUG;


    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getSNP_RS_ID() {
        return SNP_RS_ID;
    }

    public String getDEFINING_CHANGE() {
        return DEFINING_CHANGE;
    }

    public void setDEFINING_CHANGE(String DEFINING_CHANGE) {
        this.DEFINING_CHANGE = DEFINING_CHANGE;
    }

    public void setSNP_RS_ID(String SNP_RS_ID) {
        this.SNP_RS_ID = SNP_RS_ID;
    }

    public String getDRUG() {
        return DRUG;
    }

    public void setDRUG(String DRUG) {
        this.DRUG = DRUG;
    }
}
