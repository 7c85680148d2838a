/*
 * Holds the search filters for the call at "order/Clinic/search.json", with SearchClinicResponse
 * as the paired response. The token is copied from HeadItem at construction. The four filters
 * (gene name, trial number, tumour type and treatment method) start null and are each set through
 * their own setter. The class declares Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "order/Clinic/search.json")
@CorrespondingResponseEntity(correspondingResponseClass = SearchClinicResponse.class)
public class SearchClinicRequest extends BaseRequestEntity implements Serializable {

    /**
     * TOKEN :
     * GENE_NAME :
     * TRIAL_NUMBER :
     * TUMOR_TYPE :
     * TREATMENT_METHOD :
     */

    @RequestParam(key ="TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * Each filter is an independent String with no validation here. A filter left unset stays null
     * rather than becoming an empty string.
     */
    @RequestParam(key ="GENE_NAME")
    private String GENE_NAME;
    @RequestParam(key ="TRIAL_NUMBER")
    private String TRIAL_NUMBER;
    @RequestParam(key ="TUMOR_TYPE")
    private String TUMOR_TYPE;
    @RequestParam(key ="TREATMENT_METHOD")
    private String TREATMENT_METHOD;

    /**
     * The getters return the stored values without calling HeadItem again. getTOKEN therefore
     * gives the token as it was at construction, or as it was last set.
     */
    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getGENE_NAME() {
        return GENE_NAME;
    }

    public void setGENE_NAME(String GENE_NAME) {
        this.GENE_NAME = GENE_NAME;
    }

    public String getTRIAL_NUMBER() {
        return TRIAL_NUMBER;
    }

    public void setTRIAL_NUMBER(String TRIAL_NUMBER) {
        this.TRIAL_NUMBER = TRIAL_NUMBER;
    }

    public String getTUMOR_TYPE() {
        return TUMOR_TYPE;
    }

    public void setTUMOR_TYPE(String TUMOR_TYPE) {
        this.TUMOR_TYPE = TUMOR_TYPE;
    }

    public String getTREATMENT_METHOD() {
        return TREATMENT_METHOD;
    }

    public void setTREATMENT_METHOD(String TREATMENT_METHOD) {
        this.TREATMENT_METHOD = TREATMENT_METHOD;
    }
}
