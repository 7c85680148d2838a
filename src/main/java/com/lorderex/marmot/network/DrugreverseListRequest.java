/*
 * Carries the token and a drug name for the order/Drugreverse/list.json call, which per the class
 * comment looks up the reactions for a drug; the rows come back in DrugreverseListResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 *  分子逆向-药物查反应获取药物反应实体
 */
@Action(action = "order/Drugreverse/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugreverseListResponse.class)
public class DrugreverseListRequest extends BaseRequestEntity implements Serializable {
    /**
     * Read from HeadItem at construction; call setTOKEN if the token changes before the request is
     * sent.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * A drug name, such as Erlotinib in the reply sample.
     */
    @RequestParam(key = "DRUG")
    private String DRUG;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getDRUG() {
        return DRUG;
    }

    public void setDRUG(String DRUG) {
        this.DRUG = DRUG;
    }
}
