/*
 * Holds one reminder record, with name, sex, group, theme and solar and lunar birthday values plus
 * their day counts, as plain fields with no logic. Three setters (setBirthdayLunarStr, setId,
 * setType) return the instance for chaining, while every other setter returns void, so a chain
 * such as new RemindBean().setId(a).setType(b) can only end with a void setter.
 */
package com.prinetia.bean;

public class RemindBean {
    private int groupId;
    private String name;
    private String remark;
    private int sex;
    /**
     * The solar and lunar birthday values are independent Strings; setting one never updates the
     * other or birthdayLunarStr, and no date format is checked.
     */
    private String birthdaySolar;
    private String birthdayLunar;
    private String solarMm;
    /**
     * Both day counts are plain ints defaulting to 0, so a record never given a count looks the
     * same as one whose birthday is zero days away; no code here derives them from the date
     * strings.
     */
    private int daysTillSolarBirth;
    private int daysTillLunarBirth;
    private int birthdayType;
    private String type;
    private String id;
    private String theme;
    private String themeColor;
    private String createTime;
    /**
     * age and remindInfoList are typed as Object, so any value fits and every reader must cast to
     * the type it expects.
     */
    private Object age;
    private Object remindInfoList;
    private String birthdayLunarStr;

    public String getBirthdayLunarStr() {
        return birthdayLunarStr;
    }

    /**
     * Returns this so calls can be chained; setId and setType follow the same pattern.
     */
    public RemindBean setBirthdayLunarStr(String birthdayLunarStr) {
        this.birthdayLunarStr = birthdayLunarStr;
        return this;
    }

    public String getId() {
        return id;
    }

    public RemindBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public RemindBean setType(String type) {
        this.type = type;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Returns void, unlike setId, setType and setBirthdayLunarStr, so it cannot sit in the middle
     * of a setter chain.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public void setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
    }

    public String getBirthdayLunar() {
        return birthdayLunar;
    }

    public void setBirthdayLunar(String birthdayLunar) {
        this.birthdayLunar = birthdayLunar;
    }


    public int getDaysTillSolarBirth() {
        return daysTillSolarBirth;
    }

    public void setDaysTillSolarBirth(int daysTillSolarBirth) {
        this.daysTillSolarBirth = daysTillSolarBirth;
    }

    public int getDaysTillLunarBirth() {
        return daysTillLunarBirth;
    }

    public void setDaysTillLunarBirth(int daysTillLunarBirth) {
        this.daysTillLunarBirth = daysTillLunarBirth;
    }

    public int getBirthdayType() {
        return birthdayType;
    }

    public void setBirthdayType(int birthdayType) {
        this.birthdayType = birthdayType;
    }

    public String getSolarMm() {
        return solarMm;
    }

    public void setSolarMm(String solarMm) {
        this.solarMm = solarMm;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getRemindInfoList() {
        return remindInfoList;
    }

    public void setRemindInfoList(Object remindInfoList) {
        this.remindInfoList = remindInfoList;
    }
}
