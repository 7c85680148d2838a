/*
 * Carries only the session token for the trials/Trials/getFilesTypes.json call, whose reply is
 * typed as FilesTypesResponse.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/getFilesTypes.json")
@CorrespondingResponseEntity(correspondingResponseClass = FilesTypesResponse.class)
public class FilesTypesRequest extends BaseRequestEntity {
    /**
     * Read from HeadItem once, at construction, so a later login needs setTOKEN to reach this
     * object.
     */
    @RequestParam(key = "TOKEN")//token
    private String TOKEN= HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
