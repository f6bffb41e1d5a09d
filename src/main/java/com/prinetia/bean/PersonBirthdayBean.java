package com.prinetia.bean;

/**
 * Someone born on the day picked in the home calendar (home_page/choiceBirthday).
 */
public class PersonBirthdayBean {

    private String name;
    private String age;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }
}
