/*
 * Describes a search query, tagged with the action path order/Real/search.json and paired with
 * RealSearchResponse. It carries six filter fields plus the token, each under its own
 * @RequestParam key. Each filter is an independent String that stays null unless its setter is
 * called. Its reply carries the same RealEntity records as the list query.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Real/search.json")
@CorrespondingResponseEntity(correspondingResponseClass = RealSearchResponse.class)
public class RealSearchRequest extends BaseRequestEntity implements Serializable {
    /**
     * PMID and CLINIC_TEST_NUM use the same keys as RealGetRequest, and the two tumor type keys
     * match RealListRequest, so the same value strings can be passed to each.
     */
    @RequestParam(key = "PMID")
    private String PMID;
    @RequestParam(key = "CLINIC_TEST_NUM")
    private String CLINIC_TEST_NUM;
    @RequestParam(key = "FIRST_TUMORTYPE")
    private String FIRST_TUMORTYPE;
    @RequestParam(key = "SECOND_TUMORTYPE")
    private String SECOND_TUMORTYPE;
    @RequestParam(key = "GENE_VAR")
    private String GENE_VAR;
    /**
     * THERAPEUTIC is the only filter here that no other request in this package declares.
     */
    @RequestParam(key = "THERAPEUTIC")
    private String THERAPEUTIC;
    /**
     * The token is read from HeadItem at construction, so an instance kept and resent later still
     * carries that value unless setTOKEN is called.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();



    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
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

    public String getFIRST_TUMORTYPE() {
        return FIRST_TUMORTYPE;
    }

    public void setFIRST_TUMORTYPE(String FIRST_TUMORTYPE) {
        this.FIRST_TUMORTYPE = FIRST_TUMORTYPE;
    }

    public String getSECOND_TUMORTYPE() {
        return SECOND_TUMORTYPE;
    }

    public void setSECOND_TUMORTYPE(String SECOND_TUMORTYPE) {
        this.SECOND_TUMORTYPE = SECOND_TUMORTYPE;
    }

    public String getGENE_VAR() {
        return GENE_VAR;
    }

    public void setGENE_VAR(String GENE_VAR) {
        this.GENE_VAR = GENE_VAR;
    }

    public String getTHERAPEUTIC() {
        return THERAPEUTIC;
    }

    public void setTHERAPEUTIC(String THERAPEUTIC) {
        this.THERAPEUTIC = THERAPEUTIC;
    }
}
