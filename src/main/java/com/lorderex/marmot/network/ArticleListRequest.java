/*
 * Request for articles, answered by ArticleResponse. The caller sets offset and limit, and the
 * token comes from HeadItem at construction.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "article/Article/page.json")
@CorrespondingResponseEntity(correspondingResponseClass = ArticleResponse.class)
public class ArticleListRequest extends BaseRequestEntity {
    /**
     * Boxed Integers stay null until setOffset or setLimit is called. The field names are
     * lower-case, but the keys are Offset and Limit.
     */
    @RequestParam(key = "Offset")
    private Integer offset;
    @RequestParam(key = "Limit")
    private Integer limit;
    /**
     * Key TOKEN; the value is read once per instance.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
