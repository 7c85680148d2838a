/*
 * Carries a token and one Integer for the order/Physician/updSearchRadio.json action, with the
 * same shape and result type as UpdSearchNameRequest.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "order/Physician/updSearchRadio.json")
@CorrespondingResponseEntity(correspondingResponseClass = UpdSearchRadioResponse.class)
public class UpdSearchRadioRequest extends BaseRequestEntity {
    /**
     * Taken from HeadItem at construction; setTOKEN overrides it.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();;
    /**
     * Boxed Integer, so it is null until setSEARCH_RADIO is called.
     */
    @RequestParam(key = "SEARCH_RADIO")
    private Integer SEARCH_RADIO;

    public Integer getSEARCH_RADIO() {
        return SEARCH_RADIO;
    }

    public void setSEARCH_RADIO(Integer SEARCH_RADIO) {
        this.SEARCH_RADIO = SEARCH_RADIO;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
