/*
 * Holds only a token, copied from HeadItem when the object is built, for the call at
 * "common/Slide/list.json". SlideListResponse is the paired response.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "common/Slide/list.json")
@CorrespondingResponseEntity(correspondingResponseClass = SlideListResponse.class)
public class SlideListRequest extends BaseRequestEntity {

    /**
     * token : 1
     */

    @RequestParam(key="TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * The key is "TOKEN" although the sample above writes "token". The annotation, not the sample,
     * fixes the key.
     */
    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
