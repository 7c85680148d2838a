/*
 * Describes a request for action path "trials/Trials/delOrderToTrialsGroups.json" that names one
 * trial order by trials_order_id. Its replies are matched to DeleteAnswerResponse, the same class
 * used by DelOrderFilesRequest and DeleteAnswerRequest.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "trials/Trials/delOrderToTrialsGroups.json")
@CorrespondingResponseEntity(correspondingResponseClass = DeleteAnswerResponse.class)
public class DelOrderToTrialsGroupsRequest extends BaseRequestEntity{
    @RequestParam(key = "trials_order_id")
    private String trials_order_id;
    /**
     * Taken from HeadItem once, when the object is built; setTOKEN replaces it.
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
}
