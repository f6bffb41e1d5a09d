package com.prinetia.bean;

/**
 * What a shared life track shows in WeChat (share/app).
 */
public class ShareTrackBean {

    private String path;
    private String title;
    private String content;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
