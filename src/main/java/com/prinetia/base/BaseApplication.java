package com.prinetia.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.prinetia.net.OkGoConfig;

/**
 * The application: holds the app context for the static helpers, starts utilcode and OkGo.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        OkGoConfig.initOkGo();
    }

    public static Context getContext() {
        return context;
    }
}
