/*
 * Same plain-getter shape as the other birthday beans. The three gift tallies are ints and the
 * rest are strings; user nests the profile, and giving nests a list of RecordListBean givers with
 * an int total. Nothing is validated, so unset objects read as null and unset tallies read as 0.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * One person born today (birthday_today/birthdayDetails): who they are, the gifts they got and one
 * page of the givers.
 */
public class BirthdayGodMsgBean {

    /**
     * isOwn is held as a String, so any test on it compares text; no boolean form is offered.
     */
    private String isOwn;
    private UserBean user;
    private String wholeCountryCount;
    /**
     * These three are ints, unlike wholeCountryCount and the giftNum fields elsewhere, so they
     * need no parsing and default to 0.
     */
    private int flower;
    private int cake;
    private int bless;
    private String detailsH5;
    private GivingBean giving;

    public String getIsOwn() {
        return isOwn;
    }

    public UserBean getUser() {
        return user;
    }

    public String getWholeCountryCount() {
        return wholeCountryCount;
    }

    public int getFlower() {
        return flower;
    }

    public int getCake() {
        return cake;
    }

    public int getBless() {
        return bless;
    }

    public String getDetailsH5() {
        return detailsH5;
    }

    public GivingBean getGiving() {
        return giving;
    }

    /**
     * Holds the fields of BirthdayGodBean's RecordsBean except id and giftNum. The two are
     * separate types, so a change to one does not reach the other.
     */
    public static class UserBean {

        private String faceUrl;
        private String name;
        private String birthdaySolar;
        private String lunarName;
        private String sex;
        private String cityName;
        private String starName;

        public String getFaceUrl() {
            return faceUrl;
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
    }

    /**
     * Has the same fields as GiftMsgBean.GivingBean but is a distinct type, so a list from one
     * cannot be passed where the other is expected.
     */
    public static class GivingBean {

        private List<RecordListBean> recordList;
        private int total;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordListBean {

            private String userName;
            private String gift;
            /**
             * createTime is kept as the server's text; nothing here parses it into a date.
             */
            private String createTime;
            private String faceUrl;

            public String getUserName() {
                return userName;
            }

            public String getGift() {
                return gift;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFaceUrl() {
                return faceUrl;
            }
        }
    }
}
