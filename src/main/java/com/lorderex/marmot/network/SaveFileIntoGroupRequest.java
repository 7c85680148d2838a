/*
 * Describes a request, tagged with the action path trials/Trials/saveFileIntoGroup.json and paired
 * with SaveFileIntoGroupResponse, that sends a trials order id and a file's path, name and type
 * plus the token. Its keys are lower-case, unlike the upper-case keys of the other requests, while
 * the token keeps the key TOKEN.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/saveFileIntoGroup.json")
@CorrespondingResponseEntity(correspondingResponseClass = SaveFileIntoGroupResponse.class)
public class SaveFileIntoGroupRequest extends BaseRequestEntity {
    /**
     * Nothing in this class checks that the order id or the three file fields are set; any left
     * unset stay null.
     */
    @RequestParam(key = "trials_order_id")
    private String trials_order_id;
    @RequestParam(key = "file_path")
    private String file_path;
    @RequestParam(key = "file_name")
    private String file_name;
    @RequestParam(key = "file_type")
    private String file_type;

    /**
     * The token is captured from HeadItem when the object is built, so an instance reused later
     * keeps that value until setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();



    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTrials_order_id() {
        return trials_order_id;
    }

    public void setTrials_order_id(String trials_order_id) {
        this.trials_order_id = trials_order_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
