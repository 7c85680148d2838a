/*
 * Carries only the session token for the index/Common/genedrug.json call, which the class comment
 * describes as the per-gene drug summary; the reply type is DruggeneResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 *  基因对应药物汇总
 */
@Action(action = "index/Common/genedrug.json")
@CorrespondingResponseEntity(correspondingResponseClass = DruggeneResponse.class)
public class DruggeneRequest extends BaseRequestEntity implements Serializable {
    /**
     * Captured from HeadItem at construction, not when the request is sent.
     */
    @RequestParam(key = "TOKEN")//token
    private String TOKEN= HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
