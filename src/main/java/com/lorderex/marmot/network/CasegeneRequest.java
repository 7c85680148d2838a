/*
 * Request for the realcaseAndTumor1 endpoint, answered by CasegeneResponse. It sends only the
 * token, so every instance built with the same HeadItem token carries identical parameters.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "index/Common/realcaseAndTumor1.json")
@CorrespondingResponseEntity(correspondingResponseClass = CasegeneResponse.class)
public class CasegeneRequest extends BaseRequestEntity implements Serializable {

    /**
     * Taken from HeadItem at construction; setTOKEN overrides it.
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
