/*
 * Carries one batch of recorded StatistEntityNew events together with the phone number, device
 * type, OS, app version and identifiers they belong to, plus a timestamp in cuur_time. It has no
 * logic; every member is a plain field with a getter and setter.
 */
package com.lorderex.marmot.entity;

import java.util.List;

public class AddEventResultEntity {
    private String phoneNo;
    private String phone_type;
    private String os;
    private String osVersion;
    private String soft_version;
    private String physician_id;
    private String UID;
    /**
     * Same entity type that is stored in the StatistEntityNew table; stays null until setEvents is
     * called.
     */
    private List<StatistEntityNew> events;
    /**
     * Primitive long, so it reads 0 when never set, unlike the nullable event_time of each event.
     */
    private long cuur_time;

    public long getCuur_time() {
        return cuur_time;
    }

    public void setCuur_time(long cuur_time) {
        this.cuur_time = cuur_time;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhysician_id() {
        return physician_id;
    }

    public void setPhysician_id(String physician_id) {
        this.physician_id = physician_id;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public List<StatistEntityNew> getEvents() {
        return events;
    }

    public void setEvents(List<StatistEntityNew> events) {
        this.events = events;
    }
}
