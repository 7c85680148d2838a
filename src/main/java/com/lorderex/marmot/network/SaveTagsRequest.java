/*
 * Holds a tag string for the call at "qa/Member/saveTags.json", paired with SaveTagsResponse, and
 * declares Serializable. The token is copied from HeadItem when the object is built.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Member/saveTags.json")
@CorrespondingResponseEntity(correspondingResponseClass = SaveTagsResponse.class)
public class SaveTagsRequest extends BaseRequestEntity implements Serializable {

    /**
     * token : 2
     * TAGS : 高血压、高血糖
     */

    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    /**
     * The token key above is lowercase "token", unlike the "TOKEN" key used by most requests here.
     * TAGS is a single String holding all tags together rather than a list.
     */
    @RequestParam(key = "TAGS")
    private String TAGS;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTAGS() {
        return TAGS;
    }

    public void setTAGS(String TAGS) {
        this.TAGS = TAGS;
    }
}
