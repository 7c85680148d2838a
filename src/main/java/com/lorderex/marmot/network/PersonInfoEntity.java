/*
 * Plain holder for a user's profile: location codes and names, contact details, hospital and
 * department, photo, search settings, a user id and a trials flag. It serves as the reason payload
 * of PersonalResponse. setCopy overwrites one instance with another, field by field.
 */
package com.lorderex.marmot.network;

public class PersonInfoEntity {

    /**
     * City and province codes are stored alongside their names, and nothing here keeps a code and
     * its name in step.
     */
    private String city_code;
    private String city_name;
    private String address;
    private String user_email;
    private String tel;
    private String dep_name;
    private String user_name;
    private String province_name;
    private String hos_name;
    private String province_code;
    private String physician;
    private String head_photo;
    /**
     * show_search_name and search_radio are boxed Integer and may be null; unboxing a null one
     * throws NullPointerException.
     */
    private Integer show_search_name;
    private Integer search_radio;
    private String uid; // 用户ID
    /**
     * Primitive boolean, false until set.
     */
    private boolean showTrials; // 是否显示参加的试验

    public boolean isShowTrials() {
        return showTrials;
    }

    public void setShowTrials(boolean showTrials) {
        this.showTrials = showTrials;
    }

    public String getPhysician() {
        return physician;
    }

    public void setPhysician(String physician) {
        this.physician = physician;
    }

    public Integer getShow_search_name() {
        return show_search_name;
    }

    public void setShow_search_name(Integer show_search_name) {
        this.show_search_name = show_search_name;
    }

    public Integer getSearch_radio() {
        return search_radio;
    }

    public void setSearch_radio(Integer search_radio) {
        this.search_radio = search_radio;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setHos_name(String hos_name) {
        this.hos_name = hos_name;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public String getUid() {
        return uid;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress() {
        return address;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getTel() {
        return tel;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    /**
     * Copies all sixteen fields from entity into this object through the setters, replacing every
     * current value, including with nulls. Strings and Integers are immutable, so sharing them by
     * reference leaves the two objects independent. A null argument throws NullPointerException on
     * the first getter call, before any field is changed. A field added to the class must also be
     * added here, or it keeps its old value after a copy.
     */
    public void setCopy(PersonInfoEntity entity) {
        setHead_photo(entity.getHead_photo());
        setUid(entity.getUid());

        setCity_code(entity.getCity_code());
        setCity_name(entity.getCity_name());
        setAddress(entity.getAddress());
        setUser_email(entity.getUser_email());
        setTel(entity.getTel());
        setDep_name(entity.getDep_name());
        setUser_name(entity.getUser_name());
        setProvince_name(entity.getProvince_name());
        setProvince_code(entity.getProvince_code());
        setHos_name(entity.getHos_name());
        setPhysician(entity.getPhysician());
        setSearch_radio(entity.getSearch_radio());
        setShow_search_name(entity.getShow_search_name());
        setShowTrials(entity.isShowTrials());
    }
}
