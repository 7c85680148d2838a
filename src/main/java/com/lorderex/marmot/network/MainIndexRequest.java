/*
 * Request for the main index data, annotated with its action path and MainIndexResponse. It sends
 * only the token, under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * Main Index Request
 */
@Action(action = "index/Index/index.json")
@CorrespondingResponseEntity(correspondingResponseClass = MainIndexResponse.class)
public class MainIndexRequest extends BaseRequestEntity  {
    /**
     * Taken from the HeadItem singleton at construction time; call setTOKEN to send a different
     * value.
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
