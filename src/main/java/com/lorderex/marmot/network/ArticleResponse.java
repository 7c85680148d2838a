/*
 * Reply model for the article list: an error_code and a list of ReasonBean entries, each holding
 * title, content, keyword and author fields. Unlike the other responses here, it carries no msg
 * field. Like CasegeneResponse, it has no @CorrespondingResponseEntity annotation;
 * ArticleListRequest names it as its response type instead.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.util.List;

public class ArticleResponse extends BaseResponseEntity {

    /**
     * Primitive, 0 when unset.
     */
    private int error_code;
    /**
     * Null when unset, so callers check it before iterating; an empty list simply yields no
     * entries.
     */
    private List<ReasonBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * All nine fields are Strings, and each is null until set. There is no id field, so entries
     * carry no key of their own.
     */
    public static class ReasonBean {

        /**
         * Passed through as a raw String; nothing here parses or escapes it.
         */
        private String content;
        private String title;
        private String auther_name;
        private String auther_dep;
        /**
         * auther_pic and auther_url are plain Strings; nothing in this class checks their form.
         */
        private String auther_pic;
        private String auther_url;
        private String auther_hos;
        private String auther_title;
        private String article_keyword;

        public String getAuther_dep() {
            return auther_dep;
        }

        public void setAuther_dep(String auther_dep) {
            this.auther_dep = auther_dep;
        }

        public String getAuther_url() {
            return auther_url;
        }

        public void setAuther_url(String auther_url) {
            this.auther_url = auther_url;
        }

        public String getAuther_name() {
            return auther_name;
        }

        public void setAuther_name(String auther_name) {
            this.auther_name = auther_name;
        }

        public String getArticle_keyword() {
            return article_keyword;
        }

        public void setArticle_keyword(String article_keyword) {
            this.article_keyword = article_keyword;
        }

        public String getAuther_hos() {
            return auther_hos;
        }

        public void setAuther_hos(String auther_hos) {
            this.auther_hos = auther_hos;
        }

        public String getAuther_pic() {
            return auther_pic;
        }

        public void setAuther_pic(String auther_pic) {
            this.auther_pic = auther_pic;
        }

        public String getAuther_title() {
            return auther_title;
        }

        public void setAuther_title(String auther_title) {
            this.auther_title = auther_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
