/*
 * The fields mix types. Join details are strings except type and miniprogramType; birthdayType,
 * disparityGL and disparityNL are ints; and page nests members with an int total. Getters return
 * fields as set with no checks, so unset ints read 0, type reads false and objects read null.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * A joined same-city group (home_page/commDetails): its join details, the birthday countdown and
 * one page of members.
 */
public class GroupBean {

    private String profiles;
    private String permanentCode;
    private String corpId;
    private String staffUrl;
    /**
     * type is a boolean, and its getter is isType, not getType.
     */
    private boolean type;
    private String path;
    private String userName;
    private int miniprogramType;
    private String shortName;
    /**
     * birthdayType is an int here but a String in BirthdayMsgBean, so values from the two beans
     * need converting before they are compared.
     */
    private int birthdayType;
    /**
     * Both are ints, so they compare directly. An unset value reads 0, which a caller cannot tell
     * apart from a real 0.
     */
    private int disparityGL;
    private int disparityNL;
    private String birthdaySolar;
    private String lunarName;
    private PageBean page;

    public String getProfiles() {
        return profiles;
    }

    public String getPermanentCode() {
        return permanentCode;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getStaffUrl() {
        return staffUrl;
    }

    public boolean isType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getShortName() {
        return shortName;
    }

    public int getBirthdayType() {
        return birthdayType;
    }

    public int getDisparityGL() {
        return disparityGL;
    }

    public int getDisparityNL() {
        return disparityNL;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public String getLunarName() {
        return lunarName;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<RecordListBean> recordList;
        private int total;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Field for field the same as HomePageAboveBean's RecordListBeanX and BirthdayGodBean's
         * RecordsBean, yet a separate type, so one row adapter cannot take all three without
         * conversion.
         */
        public static class RecordListBean {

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
}
