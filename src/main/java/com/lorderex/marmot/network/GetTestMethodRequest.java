/*
 * Builds the request for the clinic action, paired with GetTestMethodResponse; its one declared
 * parameter is the token under TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "index/Common/clinic.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetTestMethodResponse.class)
public class GetTestMethodRequest extends BaseRequestEntity {
    /**
     * Read from HeadItem each time an instance is created, so a request keeps the token that was
     * current when it was built.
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
