/*
 * Describes a request for action path "trials/Trials/delOrderFiles.json" that names one file by
 * file_id and carries a token. Its replies are matched to DeleteAnswerResponse rather than to a
 * class of its own.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/delOrderFiles.json")
@CorrespondingResponseEntity(correspondingResponseClass = DeleteAnswerResponse.class)
public class DelOrderFilesRequest extends BaseRequestEntity {

    /**
     * file_id uses a lowercase key, while the token key is upper case "TOKEN".
     */
    @RequestParam(key = "file_id")
    private String file_id;
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
