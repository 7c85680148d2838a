/*
 * Holds a phone-code check result in three nested levels. The response has msg, error_code and a
 * ReasonBean; the ReasonBean has its own msg, a to_page string and a MemberinfoBean; the
 * MemberinfoBean has eleven strings. All three classes are Serializable, and every field is a
 * String, an int or one of these nested types, so the whole tree can go through java.io
 * serialization as one object.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ValidatePhoneCodeResponse extends BaseResponseEntity implements Serializable{

    private String msg;
    private ReasonBean reason;
    /**
     * Primitive, so it is 0 until setError_code runs.
     */
    private int error_code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public static class ReasonBean implements Serializable{

        /**
         * A second msg, separate from the outer response's msg; the two are set and read
         * independently.
         */
        private String msg;
        /**
         * Null until setMemberInfo runs, so check getMemberInfo() for null before reading any
         * member field.
         */
        private MemberinfoBean memberInfo;
        /**
         * A plain string, null until setTo_page runs.
         */
        private String to_page;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public MemberinfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberinfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public String getTo_page() {
            return to_page;
        }

        public void setTo_page(String to_page) {
            this.to_page = to_page;
        }

        /**
         * Five of the strings (pic, dep_name, title, user_name and hos_name) each have a matching
         * *_validate string, while id has none. Nothing here links a value to its partner, so each
         * pair must be set separately.
         */
        public static class MemberinfoBean implements Serializable{

            /**
             * All eleven fields default to null.
             */
            private String id;
            private String pic;
            private String dep_name;
            private String title;
            private String user_name;
            private String hos_name;
            /**
             * The *_validate fields are plain strings, with no parsing or checking in this class.
             */
            private String user_name_validate;
            private String pic_validate;
            private String title_validate;
            private String dep_name_validate;
            private String hos_name_validate;

            /**
             * The accessors below are plain getter and setter pairs with no logic, starting with
             * the *_validate ones.
             */
            public String getPic_validate() {
                return pic_validate;

            }

            public void setPic_validate(String pic_validate) {
                this.pic_validate = pic_validate;
            }

            public String getDep_name_validate() {
                return dep_name_validate;
            }

            public void setDep_name_validate(String dep_name_validate) {
                this.dep_name_validate = dep_name_validate;
            }

            public String getTitle_validate() {
                return title_validate;
            }

            public void setTitle_validate(String title_validate) {
                this.title_validate = title_validate;
            }

            public String getHos_name_validate() {
                return hos_name_validate;
            }

            public void setHos_name_validate(String hos_name_validate) {
                this.hos_name_validate = hos_name_validate;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHos_name() {
                return hos_name;
            }

            public void setHos_name(String hos_name) {
                this.hos_name = hos_name;
            }

            public String getUser_name_validate() {
                return user_name_validate;
            }

            public void setUser_name_validate(String user_name_validate) {
                this.user_name_validate = user_name_validate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDep_name() {
                return dep_name;
            }

            public void setDep_name(String dep_name) {
                this.dep_name = dep_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
