/*
 * Holds a push-message payload as a flat set of fields, each with one getter and one setter and no
 * logic. The setters return void, so unlike most beans here they cannot be chained. Unset Strings
 * and Objects read null, ints read 0 and booleans read false, so a 0 or false cannot be told apart
 * from a value that was never set. Accessor names follow the field names exactly, including the
 * leading underscore of _webPagePath and the lowercase k of appkey.
 */
package com.prinetia.bean;

import java.util.List;

public class PushBean {

    /**
     * The accessors keep the underscore: get_webPagePath and set_webPagePath.
     */
    private String _webPagePath;
    private String appId;
    /**
     * Spelled appkey with a lowercase k, unlike appId, so its accessors are getAppkey and
     * setAppkey.
     */
    private String appkey;
    /**
     * Typed Object, so any value can be stored; callers must check its type and cast it before
     * use.
     */
    private Object context;
    private String deeplink;
    private String developerArg0;
    /**
     * A String rather than a boolean, so callers must compare its text.
     */
    private String displayForeground;
    /**
     * failedAction is an int and reads 0 until set; failedLink beside it is a String.
     */
    private int failedAction;
    private String failedLink;
    /**
     * The inAppMsg fields mix types: position, show type and message type are ints, while title
     * and body are Strings.
     */
    private String inAppMsgContentBody;
    private int inAppMsgShowPos;
    private int inAppMsgShowType;
    private String inAppMsgTitle;
    private int inAppMsgType;
    private int inAppType;
    /**
     * The getters for isRichPush and isWmDeepLink are isIsRichPush and isIsWmDeepLink, which keep
     * the is prefix of the field names.
     */
    private boolean isRichPush;
    private boolean isWmDeepLink;
    /**
     * A String, so ids must be compared with equals, not ==.
     */
    private String msgId;
    /**
     * The notification fields run in alphabetical order from here. The ints among them (alert
     * type, builder id, id, priority, style and type) read 0 when unset.
     */
    private int notificationAlertType;
    private String notificationBigPicPath;
    private String notificationBigText;
    private int notificationBuilderId;
    private String notificationCategory;
    private String notificationChannelId;
    private String notificationContent;
    /**
     * A single String, not a map, so any structured content in it must be parsed by the caller.
     */
    private String notificationExtras;
    /**
     * An int kept separately from the String msgId; nothing here links the two.
     */
    private int notificationId;
    private String notificationInbox;
    private String notificationLargeIcon;
    /**
     * Two small-icon fields exist, notificationNormalSmallIcon and notificationSmallIcon. Each has
     * its own accessors, and neither falls back to the other when null.
     */
    private String notificationNormalSmallIcon;
    private int notificationPriority;
    private String notificationSmallIcon;
    private int notificationStyle;
    private String notificationTitle;
    private int notificationType;
    /**
     * platform, richType and sspWmType are ints, with 0 as the value when unset.
     */
    private int platform;
    private int richType;
    /**
     * The ssp fields hold a String origin id, an int type and a String app id, each set
     * independently.
     */
    private String sspWmOriginId;
    private int sspWmType;
    private String sspWxAppId;
    private String targetPkgName;
    /**
     * The wildcard type lets the setter accept a list of any element type, but elements read
     * through the getter are only known as Object.
     */
    private List<?> showResourceList;

    public String get_webPagePath() {
        return _webPagePath;
    }

    public void set_webPagePath(String _webPagePath) {
        this._webPagePath = _webPagePath;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public Object getContext() {
        return context;
    }

    /**
     * Stores the reference as given; no copy or type check is made.
     */
    public void setContext(Object context) {
        this.context = context;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeveloperArg0() {
        return developerArg0;
    }

    public void setDeveloperArg0(String developerArg0) {
        this.developerArg0 = developerArg0;
    }

    public String getDisplayForeground() {
        return displayForeground;
    }

    public void setDisplayForeground(String displayForeground) {
        this.displayForeground = displayForeground;
    }

    public int getFailedAction() {
        return failedAction;
    }

    public void setFailedAction(int failedAction) {
        this.failedAction = failedAction;
    }

    public String getFailedLink() {
        return failedLink;
    }

    public void setFailedLink(String failedLink) {
        this.failedLink = failedLink;
    }

    public String getInAppMsgContentBody() {
        return inAppMsgContentBody;
    }

    public void setInAppMsgContentBody(String inAppMsgContentBody) {
        this.inAppMsgContentBody = inAppMsgContentBody;
    }

    public int getInAppMsgShowPos() {
        return inAppMsgShowPos;
    }

    public void setInAppMsgShowPos(int inAppMsgShowPos) {
        this.inAppMsgShowPos = inAppMsgShowPos;
    }

    public int getInAppMsgShowType() {
        return inAppMsgShowType;
    }

    public void setInAppMsgShowType(int inAppMsgShowType) {
        this.inAppMsgShowType = inAppMsgShowType;
    }

    public String getInAppMsgTitle() {
        return inAppMsgTitle;
    }

    public void setInAppMsgTitle(String inAppMsgTitle) {
        this.inAppMsgTitle = inAppMsgTitle;
    }

    public int getInAppMsgType() {
        return inAppMsgType;
    }

    public void setInAppMsgType(int inAppMsgType) {
        this.inAppMsgType = inAppMsgType;
    }

    public int getInAppType() {
        return inAppType;
    }

    public void setInAppType(int inAppType) {
        this.inAppType = inAppType;
    }

    public boolean isIsRichPush() {
        return isRichPush;
    }

    public void setIsRichPush(boolean isRichPush) {
        this.isRichPush = isRichPush;
    }

    public boolean isIsWmDeepLink() {
        return isWmDeepLink;
    }

    public void setIsWmDeepLink(boolean isWmDeepLink) {
        this.isWmDeepLink = isWmDeepLink;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNotificationAlertType() {
        return notificationAlertType;
    }

    public void setNotificationAlertType(int notificationAlertType) {
        this.notificationAlertType = notificationAlertType;
    }

    public String getNotificationBigPicPath() {
        return notificationBigPicPath;
    }

    public void setNotificationBigPicPath(String notificationBigPicPath) {
        this.notificationBigPicPath = notificationBigPicPath;
    }

    public String getNotificationBigText() {
        return notificationBigText;
    }

    public void setNotificationBigText(String notificationBigText) {
        this.notificationBigText = notificationBigText;
    }

    public int getNotificationBuilderId() {
        return notificationBuilderId;
    }

    public void setNotificationBuilderId(int notificationBuilderId) {
        this.notificationBuilderId = notificationBuilderId;
    }

    public String getNotificationCategory() {
        return notificationCategory;
    }

    public void setNotificationCategory(String notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }

    /**
     * Stores the raw String; nothing here checks or parses its content.
     */
    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationInbox() {
        return notificationInbox;
    }

    public void setNotificationInbox(String notificationInbox) {
        this.notificationInbox = notificationInbox;
    }

    public String getNotificationLargeIcon() {
        return notificationLargeIcon;
    }

    public void setNotificationLargeIcon(String notificationLargeIcon) {
        this.notificationLargeIcon = notificationLargeIcon;
    }

    public String getNotificationNormalSmallIcon() {
        return notificationNormalSmallIcon;
    }

    public void setNotificationNormalSmallIcon(String notificationNormalSmallIcon) {
        this.notificationNormalSmallIcon = notificationNormalSmallIcon;
    }

    public int getNotificationPriority() {
        return notificationPriority;
    }

    public void setNotificationPriority(int notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public String getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public void setNotificationSmallIcon(String notificationSmallIcon) {
        this.notificationSmallIcon = notificationSmallIcon;
    }

    public int getNotificationStyle() {
        return notificationStyle;
    }

    public void setNotificationStyle(int notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getRichType() {
        return richType;
    }

    public void setRichType(int richType) {
        this.richType = richType;
    }

    public String getSspWmOriginId() {
        return sspWmOriginId;
    }

    public void setSspWmOriginId(String sspWmOriginId) {
        this.sspWmOriginId = sspWmOriginId;
    }

    public int getSspWmType() {
        return sspWmType;
    }

    public void setSspWmType(int sspWmType) {
        this.sspWmType = sspWmType;
    }

    public String getSspWxAppId() {
        return sspWxAppId;
    }

    public void setSspWxAppId(String sspWxAppId) {
        this.sspWxAppId = sspWxAppId;
    }

    public String getTargetPkgName() {
        return targetPkgName;
    }

    public void setTargetPkgName(String targetPkgName) {
        this.targetPkgName = targetPkgName;
    }

    public List<?> getShowResourceList() {
        return showResourceList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getShowResourceList.
     */
    public void setShowResourceList(List<?> showResourceList) {
        this.showResourceList = showResourceList;
    }
}
