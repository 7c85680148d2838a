package com.lorderex.marmot.entity;

import java.util.List;

/**
 * 条件选择事件. Posted on EventBus by GeneSelectActivity (genes) or MedicineSelectActivity (drugs)
 * and received by CustomSearchActivity. Only one of the lists is set per event; the other stays
 * null.
 */
public class SelectEvent {

    private List<String> gene;
    private List<String> medical;

    public List<String> getGene() {
        return gene;
    }

    public void setGene(List<String> gene) {
        this.gene = gene;
    }

    public List<String> getMedical() {
        return medical;
    }

    public void setMedical(List<String> medical) {
        this.medical = medical;
    }
}
