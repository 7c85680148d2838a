/*
 * A plain Serializable record with three text fields for a drug and a boolean isSelected flag that
 * starts false.
 */
package com.lorderex.marmot.network;

import java.io.Serializable;

public class DrugEntity implements Serializable{
    private String agent_chi;
    private String fda;
    private String gene_name;
    /**
     * The field is named isSelected, the getter isSelected and the setter setSelected; the
     * setter's parameter is named selected, so it assigns the field without a this prefix.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setAgent_chi(String agent_chi) {
        this.agent_chi = agent_chi;
    }

    public void setFda(String fda) {
        this.fda = fda;
    }

    public void setGene_name(String gene_name) {
        this.gene_name = gene_name;
    }

    public String getAgent_chi() {
        return agent_chi;
    }

    public String getFda() {
        return fda;
    }

    public String getGene_name() {
        return gene_name;
    }
}
