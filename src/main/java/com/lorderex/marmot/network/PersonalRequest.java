/*
 * Request for the personal profile, annotated with its action path and PersonalResponse. It sends
 * only the token, under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Personal/personal.json")
@CorrespondingResponseEntity(correspondingResponseClass = PersonalResponse.class)
public class PersonalRequest extends BaseRequestEntity  {
    /**
     * Read from HeadItem once, when the object is constructed.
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
