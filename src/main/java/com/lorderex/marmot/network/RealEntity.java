/*
 * Describes one record: identifiers, gene variant, therapy, tumor types, patient details and
 * outcome text. RealListResponse and RealSearchResponse each carry a list of these. Every field is
 * a String, including age, so values that look numeric stay as text, and any reader that compares
 * or sorts them must parse them first. Getters and setters only read and write fields with no
 * validation, and unset fields stay null.
 */
package com.lorderex.marmot.network;

import java.io.Serializable;

public class RealEntity implements Serializable {
    /**
     * Several fields share names with RealGetRequest parameters (id, pmid, clinic_test_num,
     * gene_var, variation_sites), but neither class refers to the other, so any copying between
     * them is done by callers.
     */
    private String id;
    private String gene_var;
    private String pmid;
    private String clinic_test_num;
    private String therapeutic;
    private String variation_sites;
    private String tumor_type_1;
    private String tumor_type_2;
    /**
     * Because age is text, string order differs from numeric order; for example "100" sorts before
     * "45".
     */
    private String age;
    private String curative_effect;
    private String description;
    private String duration;
    private String race;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVariation_sites() {
        return variation_sites;
    }

    public void setVariation_sites(String variation_sites) {
        this.variation_sites = variation_sites;
    }

    public String getTumor_type_1() {
        return tumor_type_1;
    }

    public void setTumor_type_1(String tumor_type_1) {
        this.tumor_type_1 = tumor_type_1;
    }

    public String getTumor_type_2() {
        return tumor_type_2;
    }

    public void setTumor_type_2(String tumor_type_2) {
        this.tumor_type_2 = tumor_type_2;
    }

    public void setClinic_test_num(String clinic_test_num) {
        this.clinic_test_num = clinic_test_num;
    }

    public void setGene_var(String gene_var) {
        this.gene_var = gene_var;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setTherapeutic(String therapeutic) {
        this.therapeutic = therapeutic;
    }

    public String getClinic_test_num() {
        return clinic_test_num;
    }

    public String getGene_var() {
        return gene_var;
    }

    public String getPmid() {
        return pmid;
    }

    public String getTherapeutic() {
        return therapeutic;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCurative_effect() {
        return curative_effect;
    }

    public void setCurative_effect(String curative_effect) {
        this.curative_effect = curative_effect;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * sex is declared after its accessors; field order in the source has no effect on behaviour.
     */
    private String sex;
}
