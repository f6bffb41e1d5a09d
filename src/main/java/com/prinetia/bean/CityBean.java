/*
 * Unlike most beans here, it has setters, so a screen can build or edit the index groups itself.
 * Each CityBean pairs one key with its list of CityList name and code pairs.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * One index letter of the city list (area/find_all_city) with its cities.
 */
public class CityBean {

    private String key;
    private List<CityList> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CityList> getList() {
        return list;
    }

    public void setList(List<CityList> list) {
        this.list = list;
    }

    public static class CityList {

        private String name;
        /**
         * code is a String, so codes are compared with equals, not ==.
         */
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
