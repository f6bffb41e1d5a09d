package com.prinetia.util;

import android.widget.Toast;

import com.prinetia.base.BaseApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class T {
    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
