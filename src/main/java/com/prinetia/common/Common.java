package com.prinetia.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prinetia.base.BaseApplication;

/**
 * App-wide helpers: resources by id or name, sizes and the version name.
 */
public class Common {
    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), drawableId);
    }

    /** The mipmap of that name (a theme or group picture), 0 when there is none. */
    public static int getDrawableId(String name) {
        Context context = BaseApplication.getContext();
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int dipToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
