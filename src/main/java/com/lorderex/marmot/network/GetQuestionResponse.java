/*
 * Holds a question reply: a message, an integer error code and a list of ReasonBean items. Each
 * item mixes question fields prefixed q_, answer fields prefixed a_, and author fields, all
 * reached through getters and setters. Some numbers are boxed and some are primitive, which
 * changes what an unset value looks like.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = GetQuestionResponse.class)
public class GetQuestionResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    private int error_code;
    /**
     * Null until setReason is called; the list is stored as given.
     */
    private List<ReasonBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    public static class ReasonBean {
        private String a_content;
        /**
         * A boxed Long, so it may be null; assigning getA_create_time() to a long unboxes it and
         * throws NullPointerException when it is null.
         */
        private Long a_create_time;
        /**
         * Boxed like a_not_good_count, so either count can be null; compare it against null before
         * doing arithmetic with it.
         */
        private Integer a_good_count;
        private String a_id;
        private Integer a_not_good_count;
        /**
         * Stored as given and null until set; the same holds for q_pic.
         */
        private List<String> a_pic;
        /**
         * create_time, q_create_time and a_create_time are three separate Long fields; none is
         * filled from another, so each must be set on its own.
         */
        private Long create_time;
        private String q_content;
        private String q_id;
        private List<String> q_pic;
        private String q_tag;
        private String q_title;
        /**
         * Spelled q_answoer_count, and its getter and setter use the same spelling; as a primitive
         * int it reads 0 until set, unlike the boxed answer counts.
         */
        private int q_answoer_count;
        private Long q_create_time;
        /**
         * auther_name and auther_logo keep this spelling in their getter and setter names too.
         */
        private String auther_name;
        private String auther_logo;
        /**
         * A primitive boolean read through isQ_like, false until setQ_like is called.
         */
        private boolean q_like;
        /**
         * A primitive int like q_answoer_count, so it reads 0 rather than null when never set.
         */
        private int q_focus_count;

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

        public String getAuther_logo() {
            return auther_logo;
        }

        public void setAuther_logo(String auther_logo) {
            this.auther_logo = auther_logo;
        }

        public boolean isQ_like() {
            return q_like;
        }

        public void setQ_like(boolean q_like) {
            this.q_like = q_like;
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

        public String getQ_title() {
            return q_title;
        }

        public void setQ_title(String q_title) {
            this.q_title = q_title;
        }

        public String getQ_id() {
            return q_id;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public List<String> getQ_pic() {
            return q_pic;
        }

        public void setQ_pic(List<String> q_pic) {
            this.q_pic = q_pic;
        }

        public Long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Long create_time) {
            this.create_time = create_time;
        }

        public String getQ_content() {
            return q_content;
        }

        public void setQ_content(String q_content) {
            this.q_content = q_content;
        }

        public Integer getA_not_good_count() {
            return a_not_good_count;
        }

        public void setA_not_good_count(Integer a_not_good_count) {
            this.a_not_good_count = a_not_good_count;
        }

        public String getA_id() {
            return a_id;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public Integer getA_good_count() {
            return a_good_count;
        }

        public void setA_good_count(Integer a_good_count) {
            this.a_good_count = a_good_count;
        }

        public String getA_content() {
            return a_content;
        }

        public void setA_content(String a_content) {
            this.a_content = a_content;
        }


        public Long getQ_create_time() {
            return q_create_time;
        }

        public void setQ_create_time(Long q_create_time) {
            this.q_create_time = q_create_time;
        }

        public Long getA_create_time() {
            return a_create_time;
        }

        public void setA_create_time(Long a_create_time) {
            this.a_create_time = a_create_time;
        }

        public List<String> getA_pic() {
            return a_pic;
        }

        public void setA_pic(List<String> a_pic) {
            this.a_pic = a_pic;
        }
    }
}
