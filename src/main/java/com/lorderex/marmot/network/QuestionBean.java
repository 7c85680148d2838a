/*
 * Holds one question record as plain mutable state: text, title, tag, id, picture list, counters,
 * like flag, author name and logo, creation time and an attached UsersBean. Each getter returns
 * its field unchanged and each setter overwrites it, with no checks or derived values. The class
 * implements Serializable, so a non-null users value must also be serializable or writing the
 * object out fails.
 */
package com.lorderex.marmot.network;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    private String q_content;
    /**
     * The counts and the like flag are primitives, so a record whose fields were never set reads
     * as 0 and false, not null, and a missing count cannot be told apart from a real zero.
     */
    private int q_focus_count;
    private String auther_name;
    private boolean q_like;
    private String auther_logo;
    private int q_answoer_count;
    private String q_tag;

    public String getQ_title() {
        return q_title;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    private String q_title;
    /**
     * q_create_time is a long stored and returned as given, with no unit conversion in this class.
     */
    private long q_create_time;

    public long getQ_create_time() {
        return q_create_time;
    }

    public void setQ_create_time(long q_create_time) {
        this.q_create_time = q_create_time;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    private UsersBean users;

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    /**
     * The getter returns the stored list reference itself, so a caller that edits it changes this
     * object's pictures too.
     */
    public List<String> getQ_pic() {
        return q_pic;
    }

    public void setQ_pic(List<String> q_pic) {
        this.q_pic = q_pic;
    }

    private String q_id;
    private List<String> q_pic;


    public String getQ_content() {
        return q_content;
    }

    public void setQ_content(String q_content) {
        this.q_content = q_content;
    }

    public int getQ_focus_count() {
        return q_focus_count;
    }

    public void setQ_focus_count(int q_focus_count) {
        this.q_focus_count = q_focus_count;
    }

    public String getAuther_name() {
        return auther_name;
    }

    public void setAuther_name(String auther_name) {
        this.auther_name = auther_name;
    }

    public boolean isQ_like() {
        return q_like;
    }

    public void setQ_like(boolean q_like) {
        this.q_like = q_like;
    }

    public String getAuther_logo() {
        return auther_logo;
    }

    public void setAuther_logo(String auther_logo) {
        this.auther_logo = auther_logo;
    }

    public int getQ_answoer_count() {
        return q_answoer_count;
    }

    public void setQ_answoer_count(int q_answoer_count) {
        this.q_answoer_count = q_answoer_count;
    }

    public String getQ_tag() {
        return q_tag;
    }

    public void setQ_tag(String q_tag) {
        this.q_tag = q_tag;
    }
}
