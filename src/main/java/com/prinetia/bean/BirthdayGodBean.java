/*
 * Plain holder with getters only: wholeCountryCount, theme and starH5 describe the day as a whole,
 * and giving nests a list of RecordsBean rows with an int total beside it. Nothing is checked or
 * converted, so an unset field reads as null, or 0 for total.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * Today's birthdays (birthday_today/todayBirthday): the country-wide count, skin and star page, and
 * one page of people.
 */
public class BirthdayGodBean {

    private String wholeCountryCount;
    private String theme;
    private String starH5;
    /**
     * Null until set; getGiving does not substitute an empty page, so callers check it before
     * reading records.
     */
    private GivingBean giving;

    public String getWholeCountryCount() {
        return wholeCountryCount;
    }

    public String getTheme() {
        return theme;
    }

    public String getStarH5() {
        return starH5;
    }

    public GivingBean getGiving() {
        return giving;
    }

    public static class GivingBean {

        /**
         * May be null as well as empty; getRecords hands back this list itself, not a copy.
         */
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String birthdaySolar;
            private String lunarName;
            private String sex;
            private String cityName;
            private String starName;
            /**
             * giftNum is a String, not a number, so it must be parsed before comparing or adding.
             */
            private String giftNum;
            private String faceUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBirthdaySolar() {
                return birthdaySolar;
            }

            public String getLunarName() {
                return lunarName;
            }

            public String getSex() {
                return sex;
            }

            public String getCityName() {
                return cityName;
            }

            public String getStarName() {
                return starName;
            }

            public String getGiftNum() {
                return giftNum;
            }

            public String getFaceUrl() {
                return faceUrl;
            }
        }
    }
}
