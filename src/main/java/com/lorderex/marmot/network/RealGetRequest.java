/*
 * Describes a single-record lookup, tagged with the action path order/Real/get.json and with
 * RealGetResponse as its paired response type. Each field carries a @RequestParam key naming its
 * parameter. Callers fill the lookup fields they need through the setters, and fields left unset
 * stay null.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Real/get.json")
@CorrespondingResponseEntity(correspondingResponseClass = RealGetResponse.class)
public class RealGetRequest extends BaseRequestEntity implements Serializable {

    /**
     * Each key is a literal string that happens to match its field name; renaming a field leaves
     * the key unchanged, but editing a key changes the parameter name.
     */
    @RequestParam(key = "ID")
    private String ID;
    @RequestParam(key = "PMID")
    private String PMID;
    @RequestParam(key = "CLINIC_TEST_NUM")
    private String CLINIC_TEST_NUM;
    @RequestParam(key = "GENE_VAR")
    private String GENE_VAR;
    @RequestParam(key = "VARIATION_SITES")
    private String VARIATION_SITES;
    /**
     * TOKEN is read from the HeadItem singleton once, when this object is constructed, so an
     * instance built earlier and reused keeps that value until setTOKEN replaces it.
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

    public String getPMID() {
        return PMID;
    }

    public void setPMID(String PMID) {
        this.PMID = PMID;
    }

    public String getCLINIC_TEST_NUM() {
        return CLINIC_TEST_NUM;
    }

    public void setCLINIC_TEST_NUM(String CLINIC_TEST_NUM) {
        this.CLINIC_TEST_NUM = CLINIC_TEST_NUM;
    }

    public String getGENE_VAR() {
        return GENE_VAR;
    }

    public void setGENE_VAR(String GENE_VAR) {
        this.GENE_VAR = GENE_VAR;
    }

    public String getVARIATION_SITES() {
        return VARIATION_SITES;
    }

    public void setVARIATION_SITES(String VARIATION_SITES) {
        this.VARIATION_SITES = VARIATION_SITES;
    }
}
