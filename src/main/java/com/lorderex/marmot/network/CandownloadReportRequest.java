/*
 * Request for the candownloadReport endpoint, keyed by REPORT_CODE. Its reply type, named by the
 * annotation, is DownloadReportResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "patient/Patient/candownloadReport.json")
@CorrespondingResponseEntity(correspondingResponseClass = DownloadReportResponse.class)
public class CandownloadReportRequest extends BaseRequestEntity {

    /**
     * Null until setREPORT_CODE is called; passed through unchanged.
     */
    @RequestParam(key = "REPORT_CODE")
    private String REPORT_CODE;
    /**
     * Captured from HeadItem during construction. A request kept across a token change still holds
     * the earlier token unless setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getREPORT_CODE() {
        return REPORT_CODE;
    }

    public void setREPORT_CODE(String REPORT_CODE) {
        this.REPORT_CODE = REPORT_CODE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
