/*
 * Builds every server endpoint as a string constant by appending a path to APP_URL, so callers
 * pick an address by name and a host change means editing one line. Paths fall into families by
 * prefix: samebWebapp for app features, samebRegister/signIn for sign-in, samebOrder for wallet
 * and payment, center for version checks and keys, messageProduct for feedback and blessings, and
 * share pages addressed by fragment. Each value is a compile-time constant, so Java inlines it
 * into the classes that use it, and those classes must be recompiled after a change here.
 */
package com.prinetia.config;

public class NetConfig {

    /**
     * 服务器地址
     */
    public static final String APP_URL = "https://api.backend.example";

    public static final String APP_URL1 = "http://192.168.0.188";

    /**
     * Each endpoint is APP_URL plus a fixed path with no separator added; here the result is
     * APP_URL followed by /samebWebapp/sameb/app/personal_center/isRegister, so every path must
     * begin with a slash.
     */
    public static final String isRegister = APP_URL + "/samebWebapp/sameb/app/personal_center/isRegister";

    /**
     * confirmLogin and noConfirmLogin belong with the other signIn endpoints further down, all
     * under the samebRegister prefix.
     */
    public static final String confirmLogin = APP_URL + "/samebRegister/signIn/confirmLogin";

    public static final String noConfirmLogin = APP_URL + "/samebRegister/signIn/noConfirmLogin";

    public static final String chooseBirthday = APP_URL + "/samebRegister/signIn/chooseBirthday";

    public static final String HomePageAbove = APP_URL + "/samebWebapp/sameb/app/home_page/homePageAbove";

    public static final String updateBiog = APP_URL + "/samebWebapp/userBiog/updateBiog";

    public static final String deleteBiog = APP_URL + "/samebWebapp/userBiog/deleteBiog";

    public static final String addBiog = APP_URL + "/samebWebapp/userBiog/addBiog";

    public static final String RemoveGroup = APP_URL + "/samebWebapp/sameb/app/group_member/remove";

    /**
     * Resolves to the same path as SamebfindPage, so both names reach one endpoint.
     */
    public static final String GroupFindPage = APP_URL + "/samebWebapp/sameb/app/group/find_page";

    public static final String Find_all_city = APP_URL + "/samebWebapp/sameb/app/area/find_all_city";

    public static final String GroupAdd = APP_URL + "/samebWebapp/sameb/app/group/add";

    public static final String GroupMember = APP_URL + "/samebWebapp/sameb/app/group_member/add";

    public static final String FindMemberMsg = APP_URL + "/samebWebapp/sameb/app/group_member/find_detail";

    public static final String GroupModify = APP_URL + "/samebWebapp/sameb/app/group/modify";

    public static final String ModifyGroup = APP_URL + "/samebWebapp/sameb/app/group_member/modify";

    /**
     * Upload sits under the oss path rather than under app like the feature endpoints around it.
     */
    public static final String Upload = APP_URL + "/samebWebapp/sameb/oss/upload";

    public static final String FindgroupMember = APP_URL + "/samebWebapp/sameb/app/group_member/find_list";

    public static final String SamebfindPage = APP_URL + "/samebWebapp/sameb/app/group/find_page";

    public static final String ChoiceBirthday = APP_URL + "/samebWebapp/sameb/app/home_page/choiceBirthday";

    public static final String HomePageBelow = APP_URL + "/samebWebapp/sameb/app/home_page/homePageBelow";

    public static final String RemoveGroupModify = APP_URL + "/samebWebapp/sameb/app/group/remove";

    public static final String BirthdayTodayDetails = APP_URL + "/samebWebapp/sameb/app/birthday_today/birthdayDetails";

    public static final String BirthdayDetails = APP_URL + "/samebWebapp/sameb/app/home_page/birthdayDetails";

    public static final String PersonalCenter = APP_URL + "/samebWebapp/sameb/app/personal_center/find";

    public static final String UpdateUser = APP_URL + "/samebWebapp/sameb/app/personal_center/updateUser";

    /**
     * Points at a web page rather than an API: the part after # is a fragment that the browser
     * keeps on the client, so the server only sees /share/ and the page routes itself.
     */
    public static final String Recharge = APP_URL + "/share/#/sameDay/recharge";

    public static final String UpdateNewPhone = APP_URL + "/samebWebapp/sameb/app/personal_center/updatePhone";

    public static final String ProblemType = APP_URL + "/samebWebapp/sameb/app/personal_center/problemType";

    public static final String FeedBack = APP_URL + "/messageProduct/blessingPro/feedBack";

    public static final String GiftsBlessList = APP_URL + "/messageProduct/blessingPro/sendBlessing";

    public static final String Authorization = APP_URL + "/samebWebapp/sameb/app/personal_center/authorization";

    public static final String RemindGroupMember = APP_URL + "/samebWebapp/sameb/app/group_member/remind/find_list";

    public static final String Cancellation = APP_URL + "/samebRegister/signIn/cancellation";

    public static final String TodayBirthday = APP_URL + "/samebWebapp/sameb/app/birthday_today/todayBirthday";

    public static final String GiftsAndBlessList = APP_URL + "/samebWebapp/sameb/app/gift_bless/giftsAndBlessList";

    /**
     * Wallet, giving and payment endpoints use the samebOrder prefix instead of samebWebapp;
     * RechargeBalance, GiftBalance, SendOthers, CreateOrder, CloseOrder and FindDetail all belong
     * to it.
     */
    public static final String RechargeBalance = APP_URL + "/samebOrder/sameb/app/wallet/virtual_currency/find_list";

    public static final String TransactionRecord = APP_URL + "/samebWebapp/sameb/app/personal_center/transactionRecord";

    /**
     * Agreement and Privacy are passed to WebViewActivity as the url extra when the matching link
     * in YinSiDialog is tapped.
     */
    public static final String Agreement = APP_URL + "/share/#/sameDay/agreement";//用户协议

    public static final String Privacy = APP_URL + "/share/#/sameDay/privacy";//隐私政策

    public static final String SelectUser = APP_URL + "/samebWebapp/select/selectUser";

    public static final String GiftBalance = APP_URL + "/samebOrder/sameb/app/wallet/balance/find";

    public static final String SendOthers = APP_URL + "/samebOrder/sameb/app/giving/send_others";

    public static final String CreateOrder = APP_URL + "/samebOrder/sameb/pay/create_order";

    public static final String ConfirmBir = APP_URL + "/samebWebapp/sameb/app/home_page/confirmBir";

    public static final String CommDetails = APP_URL + "/samebWebapp/sameb/app/home_page/commDetails";

    public static final String CloseOrder = APP_URL + "/samebOrder/sameb/pay/close_comm_order";

    public static final String FindDetail = APP_URL + "/samebOrder/sameb/pay/find_comm_order_detail";

    public static final String QueryBiog = APP_URL + "/samebWebapp/userBiog/queryBiog";

    /**
     * checkAndroid, GetKeys and PublicKey use the center prefix, separate from the feature and
     * sign-in families.
     */
    public static final String checkAndroid = APP_URL+"/center/samebVersion/checkAndroid";

    public static final String shareBiog = APP_URL+"/samebWebapp/sameb/app/share/app";

    public static final String GetKeys = APP_URL+"/center/secret/getKeys";

    public static final String assPasSign = APP_URL+"/samebRegister/signIn/assPasSign";

    public static final String sendAuth = APP_URL+"/samebRegister/signIn/send_with_auth";

    public static final String Inquiry = APP_URL+"/samebRegister/signIn/inquiry";

    public static final String WechatPhone = APP_URL+"/samebRegister/signIn/wechat_bind_phone";

    public static final String phoneSign = APP_URL+"/samebRegister/signIn/phoneSign";

    public static final String PublicKey = APP_URL+"/center/secret/publicKey";

    public static final String GetAesKey = APP_URL+"/sameb-register/signIn/getAesKey";

    public static final String RequestSend = APP_URL+"/samebRegister/signIn/requestSend";


}
