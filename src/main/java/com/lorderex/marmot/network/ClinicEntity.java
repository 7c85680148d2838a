/*
 * Serializable record holding five Strings: an id, tumor_type, gene_name, trial_number and
 * treatment_method, each null until its setter runs. It has no annotations and no base class, so
 * it is a plain value holder rather than a request or response entity.
 */
package com.lorderex.marmot.network;

import java.io.Serializable;

public class ClinicEntity implements Serializable{
    private String tumor_type;
    private String gene_name;
    /**
     * trial_number is a String, so any numeric comparison needs parsing first.
     */
    private String trial_number;
    private String treatment_method;
    private  String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGene_name() {
        return gene_name;
    }

    public void setGene_name(String gene_name) {
        this.gene_name = gene_name;
    }

    public String getTreatment_method() {
        return treatment_method;
    }

    public void setTreatment_method(String treatment_method) {
        this.treatment_method = treatment_method;
    }

    public String getTrial_number() {
        return trial_number;
    }

    public void setTrial_number(String trial_number) {
        this.trial_number = trial_number;
    }

    public String getTumor_type() {
        return tumor_type;
    }

    public void setTumor_type(String tumor_type) {
        this.tumor_type = tumor_type;
    }
}
