/*
 * Carries login values as a Serializable set of fields, so an instance can pass through Java
 * serialization. Every setter except setAgree returns this for chaining; setAgree returns void.
 * Number-like values such as count, giftsNum and balance are kept as Strings, so any arithmetic on
 * them needs parsing first.
 */
package com.prinetia.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * count, giftsNum and balance are returned exactly as set and are null if never set.
     */
    private String count;
    private String giftsNum;
    private String faceUrl;
    private String name;
    private String path;
    private String userName;
    private int miniprogramType;
    private String result;
    private String balance;
    private String today;
    private String star;
    private String theme;
    private String alias;
    private String message;
    private String userId;
    private String token;
    /**
     * agree and code are ints and read 0 until set, so 0 cannot be told apart from a value that
     * was never set.
     */
    private int agree;
    private int code;
    /**
     * isBirthday and isJump are read through isBirthday() and isJump() and written through
     * setBirthday and setJump, whose names drop the is prefix.
     */
    private boolean isBirthday;

    public String getCount() {
        return count;
    }

    public LoginBean setCount(String count) {
        this.count = count;
        return this;
    }

    public String getGiftsNum() {
        return giftsNum;
    }

    public LoginBean setGiftsNum(String giftsNum) {
        this.giftsNum = giftsNum;
        return this;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public LoginBean setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        return this;
    }

    public String getName() {
        return name;
    }

    public LoginBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public LoginBean setPath(String path) {
        this.path = path;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public LoginBean setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
        return this;
    }

    public String getResult() {
        return result;
    }

    public LoginBean setResult(String result) {
        this.result = result;
        return this;
    }

    public String getBalance() {
        return balance;
    }

    public LoginBean setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public String getToday() {
        return today;
    }

    public LoginBean setToday(String today) {
        this.today = today;
        return this;
    }

    public String getStar() {
        return star;
    }

    public LoginBean setStar(String star) {
        this.star = star;
        return this;
    }

    public boolean isBirthday() {
        return isBirthday;
    }

    public LoginBean setBirthday(boolean birthday) {
        isBirthday = birthday;
        return this;
    }

    public String getTheme() {
        return theme;
    }

    public LoginBean setTheme(String theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Returns the field declared further down; Java lets instance methods use fields declared
     * later in the class.
     */
    public boolean isJump() {
        return isJump;
    }

    public LoginBean setJump(boolean jump) {
        isJump = jump;
        return this;
    }

    /**
     * Its position after the accessors has no effect on behavior, and it reads false until setJump
     * runs.
     */
    private boolean isJump;

    public String getAlias() {
        return alias;
    }

    public LoginBean setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public LoginBean setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * code is an int, unlike the String result and message beside it, so it is compared
     * numerically.
     */
    public int getCode() {
        return code;
    }

    public LoginBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LoginBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getAgree() {
        return agree;
    }

    /**
     * Returns void, so setCode(1).setAgree(1) compiles but setAgree(1).setToken(t) does not.
     */
    public void setAgree(int agree) {
        this.agree = agree;
    }

    public String getToken() {
        return token;
    }

    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }
}
