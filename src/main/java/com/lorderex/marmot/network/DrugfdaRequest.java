package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 药品说明. Fetches one drug's FDA/CFDA record by ID; the reply is read as DrugfdaResponse.
 */
@Action(action = "order/Drugfda/getById.json")
@CorrespondingResponseEntity(correspondingResponseClass = DrugfdaResponse.class)
public class DrugfdaRequest extends BaseRequestEntity implements Serializable {

    @RequestParam(key = "ID")
    private String ID;
    /**
     * Read from HeadItem when the request object is built.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
