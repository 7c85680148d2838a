/*
 * Holds five user strings (uid, user_name, user_dep_name, user_hos_name and user_head_pic) and
 * nothing else. It extends no base class, unlike the request and response types beside it.
 */
package com.lorderex.marmot.network;

import java.io.Serializable;

public class UsersBean implements Serializable{
    /**
     * Every field is a String that defaults to null, so java.io serialization can write the whole
     * object and a reader must allow for null values.
     */
    private String uid;
    private String user_dep_name;
    private String user_hos_name;
    private String user_name;
    private String user_head_pic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_dep_name() {
        return user_dep_name;
    }

    public void setUser_dep_name(String user_dep_name) {
        this.user_dep_name = user_dep_name;
    }

    public String getUser_hos_name() {
        return user_hos_name;
    }

    public void setUser_hos_name(String user_hos_name) {
        this.user_hos_name = user_hos_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head_pic() {
        return user_head_pic;
    }

    public void setUser_head_pic(String user_head_pic) {
        this.user_head_pic = user_head_pic;
    }
}
