/*
 * Carries user feedback for the member/Personal/feedback.json call: the token, the feedback text,
 * and three strings that describe the app, the OS and the device. FeedbackResponse is named as the
 * reply type. Apart from TOKEN, every field is null until its setter runs, and unlike most
 * requests here this class is not Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Personal/feedback.json")
@CorrespondingResponseEntity(correspondingResponseClass = FeedbackResponse.class)
public class FeedbackRequest extends BaseRequestEntity{
    /**
     * Captured from HeadItem when the object is built.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * 反馈详情
     */
    @RequestParam(key = "CONTENT")
    private String CONTENT;

    /**
     * 软件信息 如: android
     */
    @RequestParam(key = "APP_INFO")
    private String APP_INFO;

    /**
     * 系统信息 如: Android 4.4
     */
    @RequestParam(key = "OS_INFO")
    private String OS_INFO;

    /**
     * 设备信息 如: Samsung SM-N9002
     */
    @RequestParam(key = "DEVICE_INFO")
    private String DEVICE_INFO;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    /**
     * The content is kept exactly as given, with no length or empty check here.
     */
    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getAPP_INFO() {
        return APP_INFO;
    }

    public void setAPP_INFO(String APP_INFO) {
        this.APP_INFO = APP_INFO;
    }

    public String getOS_INFO() {
        return OS_INFO;
    }

    public void setOS_INFO(String OS_INFO) {
        this.OS_INFO = OS_INFO;
    }

    public String getDEVICE_INFO() {
        return DEVICE_INFO;
    }

    /**
     * The field comment shows the expected form, a maker and model string; nothing here checks it.
     */
    public void setDEVICE_INFO(String DEVICE_INFO) {
        this.DEVICE_INFO = DEVICE_INFO;
    }
}
