/*
 * Carries only the token for the order/Tumor/firstlist.json call, which per the class comment
 * returns the first-level categories shown on the home page.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/***
 * 首页显示的一级分类
 */
@Action(action = "order/Tumor/firstlist.json")
@CorrespondingResponseEntity(correspondingResponseClass = FirstCaListResponse.class)
public class FirstCaListRequest extends BaseRequestEntity {
	public String getTOKEN() {
		return TOKEN;
	}

	public void setTOKEN(String TOKEN) {
		this.TOKEN = TOKEN;
	}

	/**
	 * Declared after the accessors, but Java still runs this initializer from HeadItem at
	 * construction.
	 */
	@RequestParam(key = "TOKEN")
	private String TOKEN = HeadItem.getInstance().getToken();
}
