/*
 * Describes an Easemob user, with equality and hash based only on easemobusername.
 */
package com.lorderex.marmot.entity;

/**
 * 环信用户
 */
public class EasemobUser {

    private String easemobusername;//环信用户名
    private String zhixiangusername;
    private String zhixiangnickname;
    private String headimage;

    public String getEasemobusername() {
        return easemobusername;
    }

    public void setEasemobusername(String easemobusername) {
        this.easemobusername = easemobusername;
    }

    public String getZhixiangusername() {
        return zhixiangusername;
    }

    public void setZhixiangusername(String zhixiangusername) {
        this.zhixiangusername = zhixiangusername;
    }

    public String getZhixiangnickname() {
        return zhixiangnickname;
    }

    public void setZhixiangnickname(String zhixiangnickname) {
        this.zhixiangnickname = zhixiangnickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    @Override
    public boolean equals(Object o) {
        // Two users with the same easemobusername are equal even if their nicknames or images
        // differ, so a HashSet keeps only one of them; a user whose name is null equals only
        // itself.
        return this == o || o instanceof EasemobUser && easemobusername != null
                && easemobusername.equals(((EasemobUser)o).getEasemobusername());
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when the name is null, which matches equals comparing by
        // reference in that case.
        return easemobusername == null ? System.identityHashCode(this) : easemobusername.hashCode();
    }
}
