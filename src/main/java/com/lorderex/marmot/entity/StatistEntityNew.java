/*
 * Maps one recorded event to a row of the xUtils database table StatistEntityNew, with one column
 * per field, and is also the element type of AddEventResultEntity's events list. Besides the ids,
 * the event name and the time, the columns hold optional text such as gene, the two tumour types,
 * medicine, patient id and keyword. There is no logic beyond getters and setters.
 */
package com.lorderex.marmot.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table and column names are used exactly as the annotations spell them, including
 * activitytname and eyentnameDetail. Renaming one changes the column xUtils reads and writes, so
 * rows saved under the old name are no longer mapped to the field.
 */
@Table(name = "StatistEntityNew")
public class StatistEntityNew {
    /**
     * isId makes user_id the table's id column, so rows are told apart by it. xUtils builds rows
     * with the implicit no-arg constructor, and adding a constructor with parameters would remove
     * that constructor.
     */
    @Column(name = "user_id", isId = true)
    private String user_id;
    @Column(name = "activitytname")
    private String activitytname;
    @Column(name = "event_name")
    private String event_name;
    /**
     * Boxed Long, so a row may have no time and callers must check for null before unboxing.
     */
    @Column(name = "event_time")
    private Long event_time;
    @Column(name = "eyentnameDetail")
    private String eyentnameDetail;
    @Column(name = "gene")
    private String gene;
    @Column(name = "TUMORTYPE1")
    private String TUMORTYPE1;
    @Column(name = "TUMORTYPE2")
    private String TUMORTYPE2;
    @Column(name = "medicine")
    private String medicine;
    @Column(name = "validateCode")
    private String validateCode;
    @Column(name = "phoneNo")
    private String phoneNo;
    @Column(name = "physician_id")
    private String physician_id;
    @Column(name = "patient_ID")
    private String patient_ID;
    @Column(name = "main_id")
    private String main_id;
    @Column(name = "keyword")
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getActivitytname() {
        return activitytname;
    }

    public void setActivitytname(String activitytname) {
        this.activitytname = activitytname;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public Long getEvent_time() {
        return event_time;
    }

    public void setEvent_time(Long event_time) {
        this.event_time = event_time;
    }

    public String getEyentnameDetail() {
        return eyentnameDetail;
    }

    public void setEyentnameDetail(String eyentnameDetail) {
        this.eyentnameDetail = eyentnameDetail;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getGene() {
        return gene;
    }

    public void setGene(String gene) {
        this.gene = gene;
    }

    public String getTUMORTYPE1() {
        return TUMORTYPE1;
    }

    public void setTUMORTYPE1(String TUMORTYPE1) {
        this.TUMORTYPE1 = TUMORTYPE1;
    }

    public String getTUMORTYPE2() {
        return TUMORTYPE2;
    }

    public void setTUMORTYPE2(String TUMORTYPE2) {
        this.TUMORTYPE2 = TUMORTYPE2;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getPatient_ID() {
        return patient_ID;
    }

    public void setPatient_ID(String patient_ID) {
        this.patient_ID = patient_ID;
    }

    public String getPhysician_id() {
        return physician_id;
    }

    public void setPhysician_id(String physician_id) {
        this.physician_id = physician_id;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }
}
