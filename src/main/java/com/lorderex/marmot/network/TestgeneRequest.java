/*
 * Holds only a token for the call at "index/Common/geneclinic.json", with TestgeneResponse as its
 * paired response. The token is taken from HeadItem at construction, and the class declares
 * Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "index/Common/geneclinic.json")
@CorrespondingResponseEntity(correspondingResponseClass = TestgeneResponse.class)
public class TestgeneRequest extends BaseRequestEntity implements Serializable {

    /**
     * token :
     */

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    /**
     * setTOKEN replaces the construction-time token. This is how a token obtained after this
     * object was created gets used.
     */
    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
