package com.prinetia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed rows for the lists that have no server data: the themes and the repeat choices. The screens
 * draw each row from its position, so an item carries only its name.
 */
public class DataBean {

    private final String name;

    public DataBean(String name) {
        this.name = name;
    }

    /**
     * The six themes of the theme popup, in its order.
     */
    public static List<DataBean> getThemes() {
        return names("同一天生日", "新春快乐", "合家欢乐", "心心相印", "蒸蒸日上", "做幸福的人");
    }

    /**
     * The repeat choices of a reminder.
     */
    public static List<DataBean> getRepeatChoices() {
        return names("不重复", "每天", "每周", "每月", "每年");
    }

    /**
     * The two skins of the theme screen, in its order.
     */
    public static List<DataBean> getSkins() {
        return names("同一天生日", "新春快乐");
    }

    private static List<DataBean> names(String... names) {
        List<DataBean> list = new ArrayList<>();
        for (String name : names) {
            list.add(new DataBean(name));
        }
        return list;
    }
}
