/*
 * Plain getters only: three int tallies sit at the top, and giving nests a RecordListBean list
 * with an int total. Unset fields read as 0 or null.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * The user's own received gifts (home_page/birthdayDetails) and one page of the givers.
 */
public class GiftMsgBean {

    private int flower;
    private int cake;
    /**
     * BirthdayGodMsgBean's third tally is named bless, not blessing, so code reading both beans
     * calls getBless on one and getBlessing on the other.
     */
    private int blessing;
    private GivingBean giving;

    public int getFlower() {
        return flower;
    }

    public int getCake() {
        return cake;
    }

    public int getBlessing() {
        return blessing;
    }

    public GivingBean getGiving() {
        return giving;
    }

    public static class GivingBean {

        /**
         * getRecordList returns this list itself, so an adapter given it shows later changes after
         * a notify.
         */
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
