/*
 * Request for the user's trials, answered by AllMyTrialsResponse. The caller sets Offset and
 * Limit, and TOKEN is taken from HeadItem.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/getAllMyTrials.json")
@CorrespondingResponseEntity(correspondingResponseClass = AllMyTrialsResponse.class)
public class AllMyTrialsRequest extends BaseRequestEntity{
    /**
     * Offset and Limit are held as Strings, unlike the Integer offset and limit of
     * ArticleListRequest, so callers convert numbers before setting them.
     */
    @RequestParam(key = "Offset")
    private String Offset;
    @RequestParam(key = "Limit")
    private String Limit;
    /**
     * Initialised once per instance from HeadItem.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getOffset() {
        return Offset;
    }

    public void setOffset(String offset) {
        Offset = offset;
    }

    public String getLimit() {
        return Limit;
    }

    public void setLimit(String limit) {
        Limit = limit;
    }
}
