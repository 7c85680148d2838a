/*
 * Holds the reply to the folder query: a success flag, a message, and the payload as a raw string
 * in JsonDef, which this class does not parse.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

/**
 * 知识库列表
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetFolderInfoPageByOrgidResponse.class)
public class GetFolderInfoPageByOrgidResponse extends BaseResponseEntity implements Serializable {

    /**
     * A primitive boolean, false until set; its getter is named getOpflag rather than isOpflag.
     */
    private boolean opflag;
    private String JsonDef;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public void setJsonDef(String JsonDef) {
        this.JsonDef = JsonDef;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public String getJsonDef() {
        return JsonDef;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
