/*
 * Carries the data for one pushed message as a plain mutable holder: each private field has a
 * matching public getter and setter, and no method reads, checks or changes any other field. Until
 * a setter runs, numeric fields read back as 0, the two boolean fields as false and every
 * reference field as null, so a caller cannot tell an explicit zero or null from a field that was
 * never set. The fields group by prefix into notification, inAppMsg and ssp sets beside plain
 * identifiers, and no code ties one group to another.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field through the setters; the order of setter calls does not matter because no setter
 * depends on another.
 */
public class PushMsgBean {

    /**
     * String identifier stored exactly as given, with no check that it is non-null, non-empty or
     * unique.
     */
    private String msgId;
    private String displayForeground;
    /**
     * Kept as an int while msgId is a String, so the two identifiers are separate values and
     * setting one leaves the other untouched.
     */
    private int notificationId;
    private String notificationSmallIcon;
    private String notificationLargeIcon;
    private String notificationTitle;
    private String notificationContent;
    private int notificationAlertType;
    private String notificationInbox;
    private int notificationStyle;
    private int notificationBuilderId;
    private String notificationChannelId;
    private int notificationPriority;
    private String notificationCategory;
    private String notificationBigPicPath;
    private String notificationBigText;
    private String notificationNormalSmallIcon;
    /**
     * Held as a single String; any structure inside it is left to whoever reads it, since no
     * method here parses or splits it.
     */
    private String notificationExtras;
    private int sspWmType;
    private String sspWxAppId;
    private String sspWmOriginId;
    private int notificationType;
    /**
     * Named with an is prefix, so its getter becomes isIsWmDeepLink; under JavaBeans naming that
     * getter still yields a property called isWmDeepLink, the same as the field.
     */
    private boolean isWmDeepLink;
    private String deeplink;
    private boolean isRichPush;
    private int richType;
    /**
     * Declared as List<?>, so code using this type can read elements only as Object and cannot add
     * anything but null; the real element type is not recorded here.
     */
    private List<?> showResourceList;
    private String failedLink;
    private int failedAction;
    private String inAppMsgContentBody;
    private String inAppMsgTitle;
    private int inAppMsgType;
    private int inAppMsgShowType;
    /**
     * Typed as Object, so any value can be stored and every reader must cast it back to the type
     * it expects; a wrong guess fails only at that reader, with ClassCastException.
     */
    private Object context;
    /**
     * The only field with a leading underscore; its accessors keep the underscore
     * (get_webPagePath, set_webPagePath), so a lookup by property name must use _webPagePath as
     * well.
     */
    private String _webPagePath;
    private int platform;
    private int inAppType;
    /**
     * Separate from appId below; the two strings are stored and returned independently, and
     * setting one never fills the other.
     */
    private String appkey;
    private int inAppMsgShowPos;
    private String targetPkgName;
    private String appId;
    private String developerArg0;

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

    /**
     * The doubled Is comes from putting the boolean getter prefix is in front of the field name
     * isRichPush; the matching setter likewise keeps the field name whole.
     */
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

    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Accepts any int, including 0 and negatives, since no range is enforced; 0 is also what an
     * unset instance returns.
     */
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

    /**
     * No clamping or mapping: whatever int is passed here is exactly what getNotificationPriority
     * later returns.
     */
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

    /**
     * Returns the very list object last passed to setShowResourceList, not a copy, or null if the
     * setter was never called.
     */
    public List<?> getShowResourceList() {
        return showResourceList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through getShowResourceList, and changes made through the getter's result reach the
     * caller's list.
     */
    public void setShowResourceList(List<?> showResourceList) {
        this.showResourceList = showResourceList;
    }
}
