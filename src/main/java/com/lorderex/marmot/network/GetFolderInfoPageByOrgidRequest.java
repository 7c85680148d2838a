/*
 * Builds a paged query to the queryFolderInfoPageByOrgid action, paired with
 * GetFolderInfoPageByOrgidResponse. Besides the token it sends an orgid, a page index and a page
 * size. Their keys use dotted names such as csFolderInfo.orgid and processor.pageIndex rather than
 * the field names.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "CsCommonFileController/queryFolderInfoPageByOrgid.json")
@CorrespondingResponseEntity(correspondingResponseClass = GetFolderInfoPageByOrgidResponse.class)
public class GetFolderInfoPageByOrgidRequest extends BaseRequestEntity  {
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    @RequestParam(key = "csFolderInfo.orgid")
    private String orgid;
    /**
     * An int with no initializer, so it is 0 until setPageIndex is called; nothing here fixes
     * whether counting starts at 0 or 1.
     */
    @RequestParam(key = "processor.pageIndex")
    private int pageIndex;
    /**
     * Likewise 0 unless setPageSize is called.
     */
    @RequestParam(key = "processor.pageSize")
    private int pageSize;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
