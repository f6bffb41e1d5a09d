/*
 * Plain getters only. Each row holds three strings, with virtualCuurency under that exact name,
 * and total is an int beside the list.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * One page of the wallet's transaction records (personal_center/transactionRecord).
 */
public class OrderRecordBean {

    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {

        private String name;
        private String createTime;
        /**
         * Kept as a String, so any sum over rows must parse each value first.
         */
        private String virtualCuurency;

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getVirtualCuurency() {
            return virtualCuurency;
        }
    }
}
