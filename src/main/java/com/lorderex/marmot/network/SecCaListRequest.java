/*
 * Holds a parent name for the call at "order/Tumor/secondlist.json", paired with
 * SecCaListResponse. The token is copied from HeadItem when the object is built.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "order/Tumor/secondlist.json")
@CorrespondingResponseEntity(correspondingResponseClass = SecCaListResponse.class)
public class SecCaListRequest extends BaseRequestEntity {

    /**
     * UPNAME : 肺癌
     */

    @RequestParam(key = "UPNAME")
    private String upname;
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * The Java field is lowercase upname while its key is "UPNAME". The getter and setter follow
     * the field name, not the key.
     */
    public String getUpname() {
        return upname;
    }

    public void setUpname(String upname) {
        this.upname = upname;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
