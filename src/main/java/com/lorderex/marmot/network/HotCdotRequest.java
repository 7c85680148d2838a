/*
 * Builds the cdotlist request, paired with HotCdotResponse, sending a gene name under GENE_NAME.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Hotspot/cdotlist.json")
@CorrespondingResponseEntity(correspondingResponseClass = HotCdotResponse.class)
public class HotCdotRequest extends BaseRequestEntity implements Serializable {
    /**
     * The one declared parameter; unlike the other requests here, this class declares no TOKEN
     * field, and GENE_NAME stays null until setGENE_NAME is called.
     */
    @RequestParam(key = "GENE_NAME")
    private String GENE_NAME;

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }
}
