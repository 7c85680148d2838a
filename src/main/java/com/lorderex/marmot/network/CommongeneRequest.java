/*
 * Describes a request for action path "index/Common/gene.json" with replies matched to
 * CommongeneResponse; its only parameter is the token under key "TOKEN".
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "index/Common/gene.json")
@CorrespondingResponseEntity(correspondingResponseClass = CommongeneResponse.class)

public class CommongeneRequest extends BaseRequestEntity implements Serializable {

    /**
     * Filled from HeadItem's token when the object is constructed, not when it is sent.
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
