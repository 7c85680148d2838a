/*
 * Plain answer model with an id, content, creation time, a UsersBean and a picture list named
 * q_pic. Unlike the AnswersBean nested in AnswerDetailResponse, it stores both counts as int and
 * the time as long, so unset values read 0 rather than null. It carries no annotations and does
 * not implement Serializable.
 */
package com.lorderex.marmot.network;

import java.util.List;

public class AnswersBean {

    private String a_id;
    private int a_good_count;
    private String a_content;
    private long a_create_time;
    private UsersBean users;
    private int a_not_good_count;
    /**
     * getQ_pic hands back this same list object, so changes made through it show up in the bean.
     */
    private List<String> q_pic;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getA_not_good_count() {
        return a_not_good_count;
    }

    public void setA_not_good_count(int a_not_good_count) {
        this.a_not_good_count = a_not_good_count;
    }

    public int getA_good_count() {
        return a_good_count;
    }

    public void setA_good_count(int a_good_count) {
        this.a_good_count = a_good_count;
    }

    public String getA_content() {
        return a_content;
    }

    public void setA_content(String a_content) {
        this.a_content = a_content;
    }

    public long getA_create_time() {
        return a_create_time;
    }

    public void setA_create_time(long a_create_time) {
        this.a_create_time = a_create_time;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public List<String> getQ_pic() {
        return q_pic;
    }

    public void setQ_pic(List<String> q_pic) {
        this.q_pic = q_pic;
    }
}
