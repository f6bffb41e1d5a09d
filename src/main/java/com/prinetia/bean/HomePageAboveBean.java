/*
 * Holds three independent sections: groups is a flat list of GroupsBean, while sameDay and
 * sameCity each wrap their own recordList. Any section may be null, and each getter hands back the
 * stored reference, not a copy, so callers guard each one separately before showing it.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * The lower half of the home tab (home_page/homePageBelow): reminders, people born the same day and
 * same-city groups.
 */
public class HomePageAboveBean {

    private List<GroupsBean> groups;
    private SameDayBean sameDay;
    private SameCityBean sameCity;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public SameDayBean getSameDay() {
        return sameDay;
    }

    public SameCityBean getSameCity() {
        return sameCity;
    }

    /**
     * lunarDays and solarDays are ints here, while BirthdayMsgBean keeps its day fields as
     * strings, so values moved between the two need converting.
     */
    public static class GroupsBean {

        private String id;
        /**
         * type is a String, so it is compared with equals.
         */
        private String type;
        private String name;
        private String birthdayLunar;
        private String birthdayLunarStr;
        private int lunarDays;
        private String birthdaySolar;
        private int solarDays;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getBirthdayLunar() {
            return birthdayLunar;
        }

        public String getBirthdayLunarStr() {
            return birthdayLunarStr;
        }

        public int getLunarDays() {
            return lunarDays;
        }

        public String getBirthdaySolar() {
            return birthdaySolar;
        }

        public int getSolarDays() {
            return solarDays;
        }
    }

    public static class SameDayBean {

        /**
         * sameDay has only recordList and no total, so the home tab gets no count of further rows
         * from it.
         */
        private List<RecordListBeanX> recordList;

        public List<RecordListBeanX> getRecordList() {
            return recordList;
        }

        /**
         * Both nested row types sit in this one file, so their simple names differ. The fields
         * here match GroupBean's RecordListBean.
         */
        public static class RecordListBeanX {

            private String id;
            private String name;
            private String birthdaySolar;
            private String lunarName;
            private String sex;
            private String cityName;
            private String starName;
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

    public static class SameCityBean {

        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {

            private String id;
            /**
             * imgJson is held as a plain String; nothing here parses it.
             */
            private String imgJson;
            private String shortName;
            private String areaName;
            /**
             * currentNum is an int, so it reads 0 when unset.
             */
            private int currentNum;
            /**
             * isJoin is a boolean whose getter is isIsJoin, so code must call that exact name;
             * unset, it reads false.
             */
            private boolean isJoin;

            public String getId() {
                return id;
            }

            public String getImgJson() {
                return imgJson;
            }

            public String getShortName() {
                return shortName;
            }

            public String getAreaName() {
                return areaName;
            }

            public int getCurrentNum() {
                return currentNum;
            }

            public boolean isIsJoin() {
                return isJoin;
            }
        }
    }
}
