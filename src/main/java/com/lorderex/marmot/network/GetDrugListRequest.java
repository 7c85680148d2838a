/*
 * Builds the request for the drug action, paired with GetDrugListResponse; its one declared
 * parameter is the token under TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "index/Common/drug.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetDrugListResponse.class)
public class GetDrugListRequest extends BaseRequestEntity {
    /**
     * The initializer runs at each construction, so every request captures the HeadItem token
     * current at that moment.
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
