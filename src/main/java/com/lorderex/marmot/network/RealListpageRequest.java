/*
 * Carries the parameters of one real-case page fetch, each mapped to its key by its annotation.
 * With LIMIT 10, the first page sends OFFSET 0, and the third page, after 20 items are loaded,
 * sends OFFSET 20.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 真实案例分页. Pages through real cases; the reply has the shape of RealSearchResponse.
 */
@Action(action = "order/Real/listPage.json")
@CorrespondingResponseEntity(correspondingResponseClass = RealSearchResponse.class)
public class RealListpageRequest extends BaseRequestEntity {

    /**
     * Read from HeadItem when the request object is built.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    //分页参数
    @RequestParam(key = "LIMIT")
    private Integer limit;
    //分页参数 已加载的条数
    @RequestParam(key = "OFFSET")
    private Integer offset;

    public String getTOKEN() {
        return TOKEN;
    }

    /**
     * Overrides the token HeadItem gave when this object was built.
     */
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
