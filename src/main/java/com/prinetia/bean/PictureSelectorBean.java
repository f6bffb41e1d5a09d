/*
 * Holds one picture entry with a url, a name and two flags, select and isAdd. url and name start
 * as empty strings, so their getters return "" rather than null unless null is set explicitly. All
 * setters return this for chaining.
 */
package com.prinetia.bean;

public class PictureSelectorBean {
    String url = "";
    boolean select;
    boolean isAdd;
    String name = "";
    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public PictureSelectorBean setName(String name) {
        this.name = name;
        return this;
    }

    public PictureSelectorBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public PictureSelectorBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public PictureSelectorBean setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    @Override
    public String toString() {
        // Example: url "a.jpg", select true, isAdd false and name "" give
        // PictureSelectorBean{url='a.jpg', select=true, isAdd=false, name=''}.
        return "PictureSelectorBean{" +
                "url='" + url + '\'' +
                ", select=" + select +
                ", isAdd=" + isAdd +
                ", name='" + name + '\'' +
                '}';
    }
}
