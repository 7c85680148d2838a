/*
 * Request for the hotspot gene list, annotated with its action path and HotgeneResponse as its
 * paired response. Its only parameter is the token, sent under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 热点基因列表Request
 */
@Action(action = "index/Common/hotspot.json")
@CorrespondingResponseEntity(correspondingResponseClass = HotgeneResponse.class)
public class HotgeneRequest extends BaseRequestEntity implements Serializable {
    /**
     * Read from HeadItem once per instance, at construction. Reusing an old object sends the token
     * that was current when it was built.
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
