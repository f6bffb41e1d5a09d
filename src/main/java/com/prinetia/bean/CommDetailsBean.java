/*
 * Holds detail values as plain fields with get/set pairs and no logic; each field keeps its Java
 * default (0, false or null) until a setter runs. Most setters return void, while setJoin and
 * setType return this so those two can be chained.
 */
package com.prinetia.bean;

public class CommDetailsBean {

    private int id;
    private String shortName;
    private int currentNum;
    private String imgJson;
    private String areaName;
    private String membershipFee;
    private String profiles;
    private String birthdaySolar;
    /**
     * This field is reached through two pairs, isIsJoin/setIsJoin and isJoin/setJoin, which read
     * and write the same field, so a value set through either pair is seen by both getters.
     */
    private boolean isJoin;
    private boolean type;
    /**
     * Typed Object, so any value is accepted and readers must inspect or cast it themselves.
     */
    private Object page;
    private String path;
    private String userName;
    private int miniprogramType;

    /**
     * These birthday fields share their names with fields in PageAboveBean; the values are stored
     * exactly as set, with no conversion between them.
     */
    private int birthdayType;
    private String lunarName;
    private int disparityGL;
    private String birthdayLunar;
    private int disparityNL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMembershipFee() {
        return membershipFee;
    }

    public void setMembershipFee(String membershipFee) {
        this.membershipFee = membershipFee;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public void setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
    }

    /**
     * Returns the same field as isJoin(), so the two getters can never disagree.
     */
    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public boolean isJoin() {
        return isJoin;
    }

    /**
     * Unlike setIsJoin, this returns this and can be chained, e.g. new
     * CommDetailsBean().setJoin(true).setType(false).
     */
    public CommDetailsBean setJoin(boolean join) {
        isJoin = join;
        return this;
    }

    /**
     * type is a boolean here, while PersonBean keeps a field of the same name as a String.
     */
    public boolean isType() {
        return type;
    }

    public CommDetailsBean setType(boolean type) {
        this.type = type;
        return this;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public int getBirthdayType() {
        return birthdayType;
    }

    public void setBirthdayType(int birthdayType) {
        this.birthdayType = birthdayType;
    }

    public String getLunarName() {
        return lunarName;
    }

    public void setLunarName(String lunarName) {
        this.lunarName = lunarName;
    }

    public int getDisparityGL() {
        return disparityGL;
    }

    public void setDisparityGL(int disparityGL) {
        this.disparityGL = disparityGL;
    }

    public String getBirthdayLunar() {
        return birthdayLunar;
    }

    public void setBirthdayLunar(String birthdayLunar) {
        this.birthdayLunar = birthdayLunar;
    }

    public int getDisparityNL() {
        return disparityNL;
    }

    public void setDisparityNL(int disparityNL) {
        this.disparityNL = disparityNL;
    }
}
