// Stand-in for JPush (cn.jpush.android.api): no push service here, so it keeps what the app hands it.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Records the app's push set-up in static fields that tests can read: whether init ran, the debug
 * mode, and each alias by the sequence number it was set with.
 */
public class JPushInterface {
    public static boolean initialized;
    public static boolean debugMode;
    public static final Map<Integer, String> aliases = new HashMap<>();

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        aliases.put(sequence, alias);
    }

    /** The same id for the same app on the same device: a hash of the package name and ANDROID_ID. */
    public static String getRegistrationID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "/" + androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
