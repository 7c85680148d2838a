/*
 * Wraps an AddEventResultEntity for the event/Event/updateEvent.json action and builds its JSON
 * body from that entity with fastjson.
 */
package com.lorderex.marmot.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;
import com.lorderex.marmot.entity.AddEventResultEntity;

@Action(action = "event/Event/updateEvent.json")
@CorrespondingResponseEntity(correspondingResponseClass = UpdateEventResponse.class)
public class UpdateEventRequest extends BaseRequestEntity {
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * Unlike TOKEN, this field carries no RequestParam key; toJSONObject is the method here that
     * reads it.
     */
    private AddEventResultEntity entity;


    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public AddEventResultEntity getEntity() {
        return entity;
    }

    public void setEntity(AddEventResultEntity entity) {
        this.entity = entity;
    }

    /**
     * Serializes entity to JSON text and parses that text back into a JSONObject, so the result
     * holds the entity's properties only. The TOKEN field is not put into it by this method.
     */
    @Override
    public JSONObject toJSONObject() {
        return JSON.parseObject(JSONObject.toJSONString(entity));
    }
}
