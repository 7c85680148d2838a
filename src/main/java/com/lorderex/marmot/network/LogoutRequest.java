/*
 * Logout request, annotated with its action path and LogoutResponse as its paired response. Its
 * only parameter is the token, sent under key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 退出登录Request
 */
@Action(action = "member/Personal/logout.json")
@CorrespondingResponseEntity(correspondingResponseClass = LogoutResponse.class)
public class LogoutRequest extends BaseRequestEntity {
    /**
     * Captured from HeadItem when the instance is created, not when it is sent.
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
