/*
 * Holds the reply of the matching call: an int error code, a message and a list of reason entries,
 * one per match. Each entry is a serializable record with user, physician, patient and tumor
 * fields, two double scores and four nullable Integer show values. Accessors store and return
 * fields directly; nothing is derived, sorted or copied.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 病友圈匹配求助列表Response
 */
public class MatchingPatientResponse extends BaseResponseEntity implements Serializable {

    /**
     * Reads 0 when never set, because the field is a primitive int.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called. The setter keeps the caller's list, so edits to that list
     * are seen through getReason.
     */
    private List<ReasonEntity> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<ReasonEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<ReasonEntity> getReason() {
        return reason;
    }

    /**
     * Must stay Serializable. The enclosing response is Serializable and holds these entries in
     * its list, so serializing a response that has entries fails if the entries cannot be
     * serialized.
     */
    public static class ReasonEntity implements Serializable{

        /**
         * Every String field here starts null. Ids and age are kept as text, so any numeric use
         * needs parsing by the caller.
         */
        private String user_id;
        private String physician_id;
        private String dep_name;
        private String hos_name;
        private String head_photo;
        private String name;
        private String phy_name;
        private String sex;
        private String tumor_type_1;
        private String jymc;
        private String ypmc_zw;
        private String tumor_type_2;
        /**
         * star and result_score are primitives and read 0.0 when never set, so a real score of 0
         * and a missing score look the same.
         */
        private double star;
        private double result_score;
        private String patient_id;
        private String age;
        /**
         * The four show values are boxed Integer and can be null. An expression such as
         * getTumor1_show() == 1 unboxes the value and throws NullPointerException when it is null,
         * so check for null first.
         */
        private Integer tumor1_show;
        private Integer tumor2_show;
        private Integer jy_show;
        private Integer drug_show;

        public Integer getTumor1_show() {
            return tumor1_show;
        }

        public void setTumor1_show(Integer tumor1_show) {
            this.tumor1_show = tumor1_show;
        }

        public Integer getJy_show() {
            return jy_show;
        }

        public void setJy_show(Integer jy_show) {
            this.jy_show = jy_show;
        }

        public Integer getTumor2_show() {
            return tumor2_show;
        }

        public void setTumor2_show(Integer tumor2_show) {
            this.tumor2_show = tumor2_show;
        }

        public Integer getDrug_show() {
            return drug_show;
        }

        public void setDrug_show(Integer drug_show) {
            this.drug_show = drug_show;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getHos_name() {
            return hos_name;
        }

        public void setHos_name(String hos_name) {
            this.hos_name = hos_name;
        }

        /**
         * The remaining setters and getters follow the same pattern: a direct assignment or a
         * direct return, with no null handling.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setPhysician_id(String physician_id) {
            this.physician_id = physician_id;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhy_name(String phy_name) {
            this.phy_name = phy_name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTumor_type_1(String tumor_type_1) {
            this.tumor_type_1 = tumor_type_1;
        }

        public void setJymc(String jymc) {
            this.jymc = jymc;
        }

        public void setYpmc_zw(String ypmc_zw) {
            this.ypmc_zw = ypmc_zw;
        }

        public void setTumor_type_2(String tumor_type_2) {
            this.tumor_type_2 = tumor_type_2;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setResult_score(double result_score) {
            this.result_score = result_score;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPhysician_id() {
            return physician_id;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getName() {
            return name;
        }

        public String getPhy_name() {
            return phy_name;
        }

        public String getSex() {
            return sex;
        }

        public String getTumor_type_1() {
            return tumor_type_1;
        }

        public String getJymc() {
            return jymc;
        }

        public String getYpmc_zw() {
            return ypmc_zw;
        }

        public String getTumor_type_2() {
            return tumor_type_2;
        }

        public double getStar() {
            return star;
        }

        public double getResult_score() {
            return result_score;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public String getAge() {
            return age;
        }
    }
}
