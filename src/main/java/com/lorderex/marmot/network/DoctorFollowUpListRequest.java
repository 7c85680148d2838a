/*
 * Describes a paged request for action path "patient/Patient/doctorFollowUpList.json" with replies
 * matched to DoctorFollowUpListResponse. It carries a token plus limit and offset values.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "patient/Patient/doctorFollowUpList.json")
@CorrespondingResponseEntity(correspondingResponseClass = DoctorFollowUpListResponse.class)
public class DoctorFollowUpListRequest extends BaseRequestEntity {

    /**
     * Copied from HeadItem when the object is built.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * limit and offset are boxed Integer values, so when unset they are null rather than 0. Their
     * setters store any number, negative included, unchanged; for example limit 20 with offset 40
     * is kept exactly as given.
     */
    @RequestParam(key = "limit")
    private Integer limit;
    @RequestParam(key = "offset")
    private Integer offset;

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
