/*
 * Reply model for the answer-detail request: a msg, an error_code and one ReasonBean holding a
 * single question and a single answer. The class annotation names this class as its own response
 * type. QuestionBean keeps its counts and flag as primitives, so missing values read as 0 or
 * false. The nested AnswersBean keeps its numbers as String, Integer and Long, so missing values
 * stay null. Both beans hold a UsersBean and a list of picture strings.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = AnswerDetailResponse.class)
public class AnswerDetailResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int error_code;
    /**
     * A single object here, whereas ArticleResponse and CityListResponse hold a list under reason.
     */
    private ReasonBean reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    /**
     * Both children are null until set, so callers check each one before reading its fields.
     */
    public static class ReasonBean implements Serializable {

        private QuestionBean question;
        /**
         * Inside this class, this type resolves to the nested ReasonBean.AnswersBean, which
         * shadows the package-level AnswersBean. The two differ in field types, and this one names
         * its picture list a_pic rather than q_pic.
         */
        private AnswersBean answers;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public AnswersBean getAnswers() {
            return answers;
        }

        public void setAnswers(AnswersBean answers) {
            this.answers = answers;
        }

        /**
         * Serializable like the enclosing beans, so the whole tree can be serialized provided
         * UsersBean is too.
         */
        public static class QuestionBean implements Serializable {

            private String q_id;
            private String q_content;
            /**
             * An int count that defaults to 0 when unset; the answer's counts below are Strings
             * instead.
             */
            private int q_focus_count;
            private String auther_name;
            /**
             * Primitive flag, false when unset; isQ_like is its getter.
             */
            private boolean q_like;
            private String auther_logo;
            private int q_answoer_count;
            private String q_tag;
            private String q_title;
            /**
             * Primitive long, so an unset value reads 0, unlike the boxed a_create_time of the
             * answer.
             */
            private long q_create_time;
            /**
             * Same UsersBean type as the answer's users field.
             */
            private UsersBean users;
            /**
             * getQ_pic returns this same list object, so edits made by callers change the bean.
             */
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

            public String getQ_title() {
                return q_title;
            }

            public void setQ_title(String q_title) {
                this.q_title = q_title;
            }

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
        }

        /**
         * Every field is a reference type, so each unset one reads null.
         */
        public static class AnswersBean implements Serializable {

            private String a_id;
            /**
             * Counts are Strings here; parse them before any arithmetic, and expect null when
             * unset.
             */
            private String a_good_count;
            private String a_content;
            /**
             * Boxed Integer, null when unset; unboxing a null into an int throws
             * NullPointerException.
             */
            private Integer a_good_type;
            /**
             * Boxed Long, null when unset, so callers check it before unboxing.
             */
            private Long a_create_time;
            private UsersBean users;
            private String a_not_good_count;
            /**
             * Returned by reference from getA_pic, as with q_pic.
             */
            private List<String> a_pic;

            public String getA_not_good_count() {
                return a_not_good_count;
            }

            public void setA_not_good_count(String a_not_good_count) {
                this.a_not_good_count = a_not_good_count;
            }

            public String getA_id() {
                return a_id;
            }

            public void setA_id(String a_id) {
                this.a_id = a_id;
            }

            public String getA_good_count() {
                return a_good_count;
            }

            public void setA_good_count(String a_good_count) {
                this.a_good_count = a_good_count;
            }

            public String getA_content() {
                return a_content;
            }

            public void setA_content(String a_content) {
                this.a_content = a_content;
            }

            public Integer getA_good_type() {
                return a_good_type;
            }

            public void setA_good_type(Integer a_good_type) {
                this.a_good_type = a_good_type;
            }

            public Long getA_create_time() {
                return a_create_time;
            }

            public void setA_create_time(Long a_create_time) {
                this.a_create_time = a_create_time;
            }

            public UsersBean getUsers() {
                return users;
            }

            public void setUsers(UsersBean users) {
                this.users = users;
            }

            public List<String> getA_pic() {
                return a_pic;
            }

            public void setA_pic(List<String> a_pic) {
                this.a_pic = a_pic;
            }
        }
    }
}
