package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 报告能否下载. The reply to patient/Patient/candownloadReport.json, shaped like RegResponse.
 */
@CorrespondingResponseEntity(correspondingResponseClass = DownloadReportResponse.class)
public class DownloadReportResponse extends BaseResponseEntity implements Serializable {

    /**
     * A String, unlike most responses here: "1" refuses the download. Compare with equals().
     */
    private String error_code;
    private String reason;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
