/*
 * Holds a set of birthday-related values plus two lists: giftCount entries of the nested
 * GiftCountBean, and days as plain strings. All setters return void and store lists by reference
 * as passed. The nested GiftCountBean implements Serializable; the outer class does not.
 */
package com.prinetia.bean;

import java.io.Serializable;
import java.util.List;

public class PageAboveBean {

    private int birthdayType;
    private String lunarName;
    private int disparityGL;
    private String birthdaySolar;
    private int sameDayCount;
    private int age;
    private String birthdayLunar;
    private int disparityNL;
    /**
     * Null until setGiftCount runs. The getter returns the stored list itself, so changes a caller
     * makes to it show up in this bean.
     */
    private List<GiftCountBean> giftCount;
    /**
     * The strings are kept without parsing; an empty list and null are both possible and stay
     * distinct.
     */
    private List<String> days;

    public int getDisparityNL() {
        return disparityNL;
    }

    public void setDisparityNL(int disparityNL) {
        this.disparityNL = disparityNL;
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

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public void setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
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

    public int getSameDayCount() {
        return sameDayCount;
    }

    public void setSameDayCount(int sameDayCount) {
        this.sameDayCount = sameDayCount;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<GiftCountBean> getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(List<GiftCountBean> giftCount) {
        this.giftCount = giftCount;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    /**
     * Static nested class, so it can be created without an outer instance, e.g. new
     * PageAboveBean.GiftCountBean().
     */
    public static class GiftCountBean implements Serializable {
        //送礼的个数
        private String giftNum;
        /**
         * giftSign is an int and reads 0 until set, while giftNum beside it is a String.
         */
        private int giftSign;

        public int getGiftSign() {
            return giftSign;
        }

        public void setGiftSign(int giftSign) {
            this.giftSign = giftSign;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }
    }
}
