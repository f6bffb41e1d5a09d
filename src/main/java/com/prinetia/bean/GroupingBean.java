/*
 * Ids here are strings. GroupngBean reads the same endpoint with int ids and no total, so the two
 * are not interchangeable.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * One page of the user's birthday groups (group/find_page).
 */
public class GroupingBean {

    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
