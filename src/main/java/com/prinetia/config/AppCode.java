/*
 * Collects integer status codes as named public constants, so other classes can compare against
 * them by name; the class holds no state and no methods.
 */
package com.prinetia.config;

public class AppCode {
    /**
     * 成功
     */
    public static final int True=200;

    /**
     * 调用登录第三方获取信息请求
     */
    public static final int Login=205;

    /**
     * 调用服务:短信发送帕失败
     */
    public static final int Erray=403;

    /**
     * 发送帕成功
     */
    public static final int Send=305;

    /**
     * code为空
     */
    public static final int Null=1005;

    /**
     * 该手机号尚未注册
     */
    public static final int Being=1012;
    /**
     * ras秘钥传输成功
     */
    public static final int RR=2000;
}
