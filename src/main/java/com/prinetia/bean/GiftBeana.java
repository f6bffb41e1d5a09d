package com.prinetia.bean;

import java.util.List;

/**
 * One page of blessings to send (gift_bless/giftsAndBlessList, type "1"); price holds the blessing
 * text.
 */
public class GiftBeana {

    private int endPageIndex;
    private List<RecordListBean> recordList;

    public int getEndPageIndex() {
        return endPageIndex;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
