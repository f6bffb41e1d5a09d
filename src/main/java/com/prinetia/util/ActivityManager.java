package com.prinetia.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Ends the user's session (logout and account cancellation). Callers finish the screens first.
 */
public class ActivityManager {

    /**
     * Drops the token and what was stored for this user. The agreement flag ("xieyi") and the AES
     * key belong to the device and stay.
     */
    public static void Logout() {
        SPUtils sp = SPUtils.getInstance();
        String[] keys = {"token", "alias", "jump", "theme", "cityCode", "cityName", "DateTimeStr",
                "weixinLogin", "qianbao", "groupIds", "nickname", "headimgurl", "openid", "unionid", "Phone"};
        for (String key : keys) {
            sp.remove(key);
        }
    }
}
