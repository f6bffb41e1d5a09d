/*
 * Unlike GroupingBean, its rows have setters and int ids, and it carries no total, only the list
 * itself.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * The user's birthday groups (group/find_page) with int ids, for the group picker.
 */
public class GroupngBean {

    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        /**
         * An unset id reads 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
