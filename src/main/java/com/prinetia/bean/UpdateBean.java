/*
 * Read-only holder of the version check's answer: release text, download url, version code as a
 * string, and two int flags.
 */
package com.prinetia.bean;

/**
 * The version check's answer (samebVersion/checkAndroid); haveUpdate and needUpdate are 1 for yes.
 */
public class UpdateBean {

    private String description;
    private String downloadUrl;
    private String versionCode;
    /**
     * Left unset, these ints read 0, which is not the yes value 1.
     */
    private int haveUpdate;
    private int needUpdate;

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getHaveUpdate() {
        return haveUpdate;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }
}
