/*
 * Every field of a reminder is a string, including age and both day counts, so callers parse them
 * before any arithmetic. remindInfoList nests entries that carry only a name.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * One reminder entry in full (group_member/find_detail). Day counts come as strings, "0" meaning
 * today.
 */
public class BirthdayMsgBean {

    private String name;
    private String age;
    private String birthdayType;
    /**
     * Because "0" means today, a today check is a string comparison such as
     * "0".equals(daysTillSolarBirth), which also stays false when the field is null.
     */
    private String daysTillSolarBirth;
    private String daysTillLunarBirth;
    private String birthdaySolar;
    private String birthdayLunar;
    /**
     * birthdayLunarStr sits beside birthdayLunar; the bean keeps both strings as given and derives
     * neither from the other.
     */
    private String birthdayLunarStr;
    private String themeColor;
    private String theme;
    private List<RemindInfoListBean> remindInfoList;
    private String groupName;
    private String themeName;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getBirthdayType() {
        return birthdayType;
    }

    public String getDaysTillSolarBirth() {
        return daysTillSolarBirth;
    }

    public String getDaysTillLunarBirth() {
        return daysTillLunarBirth;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public String getBirthdayLunar() {
        return birthdayLunar;
    }

    public String getBirthdayLunarStr() {
        return birthdayLunarStr;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTheme() {
        return theme;
    }

    public List<RemindInfoListBean> getRemindInfoList() {
        return remindInfoList;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getThemeName() {
        return themeName;
    }

    public static class RemindInfoListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
