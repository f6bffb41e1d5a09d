/*
 * Read-only holder of a life track: a birth entry, a face picture url and a nested holder with the
 * list of later entries. BirthBean and RecordListBean carry the same three string fields (id, date
 * text, content) but are separate types, so code that shows both reads each one on its own.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * The life track (userBiog/queryBiog): the birth entry, the user's face and the later entries.
 */
public class TrackBean {

    private BirthBean birth;
    private String faceUrl;
    private UserBiogsBean userBiogs;

    public BirthBean getBirth() {
        return birth;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public UserBiogsBean getUserBiogs() {
        return userBiogs;
    }

    public static class BirthBean {

        private String id;
        private String dateTimeStr;
        private String biogContent;

        public String getId() {
            return id;
        }

        public String getDateTimeStr() {
            return dateTimeStr;
        }

        public String getBiogContent() {
            return biogContent;
        }
    }

    /**
     * Holds the entry list one level deeper, so reaching an entry goes through
     * getUserBiogs().getRecordList(), and either step can be null when unset.
     */
    public static class UserBiogsBean {

        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {

            private String id;
            private String dateTimeStr;
            private String biogContent;

            public String getId() {
                return id;
            }

            public String getDateTimeStr() {
                return dateTimeStr;
            }

            public String getBiogContent() {
                return biogContent;
            }
        }
    }
}
