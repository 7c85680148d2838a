/*
 * Request entity that pairs the add-contacts endpoint with AddContactResponse. It carries the
 * session token and a TARGET_ID that the caller sets.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "member/Personal/add_contacts.json")
@CorrespondingResponseEntity(correspondingResponseClass = AddContactResponse.class)
public class AddContactRequest extends BaseRequestEntity implements Serializable {
    /**
     * The key here is upper-case TOKEN, unlike the lower-case token key in the answer and question
     * requests. The value is read from HeadItem only at construction.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    @RequestParam(key = "TARGET_ID")
    private String TARGET_ID;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTARGET_ID() {
        return TARGET_ID;
    }

    public void setTARGET_ID(String TARGET_ID) {
        this.TARGET_ID = TARGET_ID;
    }
}
