/*
 * Splash screen. initData posts a message delayed by SPLASH_DELAY_MILLIS (600 ms), and when it
 * arrives the handler picks the next screen from stored preferences, then finishes itself. With no
 * stored token it opens LoginActivity; with a token it opens MainActivity when "jump" matches, and
 * BirthdayTownActivity otherwise.
 */
package com.prinetia.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.prinetia.R;
import com.prinetia.base.BaseActivity;
import com.prinetia.util.IsNull;

/**
 * 启动页，用于app的闪屏的布局展示
 */
public class LaunchActivity extends BaseActivity {

    /**
     * 闪屏展示时间，单位：毫秒
     */
    private static final long SPLASH_DELAY_MILLIS = 600;
    /**
     * Message codes for mHandler, of which only GO_MAIN has a case in handleMessage.
     */
    private static final int GO_GUIDE = 1001;
    private static final int GO_MAIN = 1002;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        boolean isFirst = SPUtils.getInstance().getBoolean("isGuide");
        mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
    }

    /**
     * Created during activity construction, so it is tied to the main thread's looper and
     * handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    // The raw stored value goes through String.valueOf so that a boolean true and
                    // a string "2" both match. A missing key becomes "null", and that, like "1",
                    // leads to BirthdayTownActivity.
                    if (IsNull.isNotEmpty(SPUtils.getInstance().getString("token"))) {
                        // "jump" is stored as "1"/"2" (PhoneCodeActivity, ChooseSexActivity) or true (MainFragment).
                        boolean jump = String.valueOf(SPUtils.getInstance().getAll().get("jump")).matches("true|2");
                        LogUtils.e("jump=======" + jump);
                        if (jump) {
                            startActivity(MainActivity.class);
                        } else {
                            startActivity(BirthdayTownActivity.class);

                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
