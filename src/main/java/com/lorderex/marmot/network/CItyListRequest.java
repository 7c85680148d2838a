/*
 * Request for the cities of one province, answered by CityListResponse. The caller sets
 * PROVINCE_CODE, and the token comes from HeadItem.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Personal/city.json")
@CorrespondingResponseEntity(correspondingResponseClass = CityListResponse.class)
public class CItyListRequest extends BaseRequestEntity {
    /**
     * Null until setPROVINCE_CODE is called. CityListResponse.ReasonEntity carries the same kind
     * of code back as province_code.
     */
    @RequestParam(key = "PROVINCE_CODE")
    private String PROVINCE_CODE;
    /**
     * Read once, when the object is built.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getPROVINCE_CODE() {
        return PROVINCE_CODE;
    }

    public void setPROVINCE_CODE(String PROVINCE_CODE) {
        this.PROVINCE_CODE = PROVINCE_CODE;
    }
}
