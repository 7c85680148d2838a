/*
 * Carries the parameters for the patient/Patient/followUpPage.json call, which the class comment
 * calls the patient list; DoctorFollowUpListResponse is named as its reply. Besides the token it
 * holds two paging values and a search keyword, all three marked optional by their field comments.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 患者列表
 */
@Action(action = "patient/Patient/followUpPage.json")
@CorrespondingResponseEntity(correspondingResponseClass = DoctorFollowUpListResponse.class)
public class FollowUpPageRequest extends BaseRequestEntity {
    @RequestParam(key = "TOKEN")//token
    private String TOKEN = HeadItem.getInstance().getToken();

    //分页参数 可选
    @RequestParam(key = "LIMIT")
    private Integer LIMIT;

    //分页参数 可选
    @RequestParam(key = "OFFSET")
    private Integer OFFSET;

    //搜索时的关键字 可选
    @RequestParam(key = "keyword")
    private String keyword;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public Integer getLIMIT() {
        return LIMIT;
    }

    public void setLIMIT(Integer LIMIT) {
        this.LIMIT = LIMIT;
    }

    public Integer getOFFSET() {
        return OFFSET;
    }

    public void setOFFSET(Integer OFFSET) {
        this.OFFSET = OFFSET;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
