// Stand-in for JCore (cn.jiguang.api.utils): keeps the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Records the consent the app passes on once the user accepts the privacy terms; tests read it.
 */
public class JCollectionAuth {
    public static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
