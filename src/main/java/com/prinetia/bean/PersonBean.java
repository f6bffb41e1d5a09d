/*
 * Holds a person's profile values as plain fields. The setters for lunarName, isJoin, type,
 * birthdaySolar, birthdayLunar and birthday return this and can be chained; the rest return void.
 * isJoin and type are Strings here, whereas CommDetailsBean keeps fields with the same names as
 * booleans.
 */
package com.prinetia.bean;

public class PersonBean {

    private String phone;
    private String birthday;
    /**
     * A String, so checks must compare text, not a boolean; it is null until set.
     */
    private String isJoin;
    /**
     * HttpParam has a String field with the same name; here it is Object, so callers must cast
     * before use.
     */
    private Object careUMsg;
    private String type;
    private String nickName;
    private String sex;
    private String home;
    private String faceUrlKey;
    /**
     * An int that reads 0 when never set, so 0 and "absent" look the same.
     */
    private int isAuthorization;
    private String customerPhone;
    /**
     * birthdayLunar, birthdaySolar and lunarName are stored independently; setting one does not
     * update the others.
     */
    private String birthdayLunar;
    private String birthdaySolar;
    private String lunarName;

    public String getLunarName() {
        return lunarName;
    }

    public PersonBean setLunarName(String lunarName) {
        this.lunarName = lunarName;
        return this;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public PersonBean setIsJoin(String isJoin) {
        this.isJoin = isJoin;
        return this;
    }

    public String getType() {
        return type;
    }

    public PersonBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public PersonBean setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
        return this;
    }

    public String getBirthdayLunar() {
        return birthdayLunar;
    }

    public PersonBean setBirthdayLunar(String birthdayLunar) {
        this.birthdayLunar = birthdayLunar;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public PersonBean setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public Object getCareUMsg() {
        return careUMsg;
    }

    /**
     * Returns void, so it ends any setter chain.
     */
    public void setCareUMsg(Object careUMsg) {
        this.careUMsg = careUMsg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getFaceUrlKey() {
        return faceUrlKey;
    }

    public void setFaceUrlKey(String faceUrlKey) {
        this.faceUrlKey = faceUrlKey;
    }

    public int getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(int isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
