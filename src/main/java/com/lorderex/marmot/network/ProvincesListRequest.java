/*
 * Request for the province list, annotated with its action path and ProvincesListResponse. Its
 * only parameter is the token, sent under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 省份列表Request
 */
@Action(action = "member/Personal/provinces.json")
@CorrespondingResponseEntity(correspondingResponseClass = ProvincesListResponse.class)
public class ProvincesListRequest extends BaseRequestEntity {
    /**
     * Filled from HeadItem at construction, so a token stored there later is not picked up.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
