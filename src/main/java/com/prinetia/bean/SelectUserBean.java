/*
 * Holds one selectable user entry as plain fields with getters and setters and no logic; setId and
 * setName return the instance for chaining, while the other setters return void.
 */
package com.prinetia.bean;

public class SelectUserBean {

    private String name;
    /**
     * sex is a String here, unlike the int sex field in RemindBean, so a value cannot pass between
     * the two classes without conversion.
     */
    private String sex;
    private String id;
    private String faceUrl;
    private String birthdaySolar;
    private String lunarName;
    private String starName;
    /**
     * Typed as Object, so any value may be stored and callers must cast it to the type they
     * expect.
     */
    private Object careUMsg;
    private String areaName;
    /**
     * giftNum and giftNumString are stored separately; setting either leaves the other unchanged,
     * so keeping them in step is up to the caller.
     */
    private int giftNum;
    private String giftNumString;

    public Object getCareUMsg() {
        return careUMsg;
    }

    public void setCareUMsg(Object careUMsg) {
        this.careUMsg = careUMsg;
    }

    public String getId() {
        return id;
    }

    public SelectUserBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so it can follow setId in a chain, as in new
     * SelectUserBean().setId(x).setName(y).
     */
    public SelectUserBean setName(String name) {
        this.name = name;
        return this;

    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public void setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
    }

    public String getLunarName() {
        return lunarName;
    }

    public void setLunarName(String lunarName) {
        this.lunarName = lunarName;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftNumString() {
        return giftNumString;
    }

    public void setGiftNumString(String giftNumString) {
        this.giftNumString = giftNumString;
    }
}
