/*
 * Sends a request whose only parameter is the session token, under the lowercase key token.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 我的关注标签. Fetches the tags the user follows; the reply is read as GetMyTagsResponse.
 */
@Action(action = "qa/Questions/getMyTags.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetMyTagsResponse.class)
public class GetMyTagsRequest extends BaseRequestEntity implements Serializable {

    /**
     * Read from HeadItem once, when the object is constructed; a token that changes later is not
     * picked up unless setToken is called.
     */
    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
