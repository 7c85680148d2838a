/*
 * Carries a token and one Integer for the order/Physician/updSearchName.json action. It names
 * UpdSearchRadioResponse as its result type, the same type that UpdSearchRadioRequest names.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "order/Physician/updSearchName.json")
@CorrespondingResponseEntity(correspondingResponseClass = UpdSearchRadioResponse.class)
public class UpdSearchNameRequest extends BaseRequestEntity {
    /**
     * Token read from HeadItem when the object is created.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();;
    /**
     * A boxed Integer, so unlike an int field it stays null when setSHOW_SEARCH_NAME is never
     * called.
     */
    @RequestParam(key = "SHOW_SEARCH_NAME")
    private Integer SHOW_SEARCH_NAME;

    public Integer getSHOW_SEARCH_NAME() {
        return SHOW_SEARCH_NAME;
    }

    public void setSHOW_SEARCH_NAME(Integer SHOW_SEARCH_NAME) {
        this.SHOW_SEARCH_NAME = SHOW_SEARCH_NAME;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
