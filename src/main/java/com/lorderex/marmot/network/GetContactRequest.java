/*
 * Builds the request for the contacts action, paired with GetContactResponse; its one declared
 * parameter is the token under the key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "patient/Patient/contacts.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetContactResponse.class)
public class GetContactRequest extends BaseRequestEntity implements Serializable {
    @RequestParam(key = "TOKEN")
    private String TOKEN;

    /**
     * Takes the token from HeadItem once, at construction; setTOKEN can replace it before the
     * request is sent.
     */
    public GetContactRequest() {
        this.TOKEN = HeadItem.getInstance().getToken();
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
