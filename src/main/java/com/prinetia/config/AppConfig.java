/*
 * Gathers app-wide constants: an IM app key, request codes for activity results, QR scanning and
 * permission prompts, and an intent extra key.
 */
package com.prinetia.config;

import android.app.Activity;

public class AppConfig {
    /**
     * 融云AppKey
     */
    public static final String RONG_IM_APP_KEY = "YOUR_RONG_IM_APP_KEY";

    public static final int ACTIVITY_REQUEST_CODE = 100;
    public static final int ACTIVITY_REQUEST_CODE_FILE = 300;

    /**
     * Aliases the platform's Activity.RESULT_OK value.
     */
    public static final int ACTIVITY_RESULT_CODE = Activity.RESULT_OK;

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    public static final int PERMISSION_GRANTED = 12004;

}
