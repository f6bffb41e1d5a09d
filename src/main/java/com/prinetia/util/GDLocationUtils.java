package com.prinetia.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.prinetia.base.BaseApplication;

/**
 * One-shot positioning through the AMap location SDK; the listener gets the fix with its address
 * (city, adcode). A failed fix is logged and not reported.
 */
public class GDLocationUtils {
    private static GDLocationUtils instance;
    private AMapLocationClient mLocationClient;
    private OnLocationListener mListener;

    public interface OnLocationListener {
        void onLocation(AMapLocation location, double latitude, double longitude);
    }

    private GDLocationUtils() {
    }

    public static synchronized GDLocationUtils getInstance() {
        if (instance == null) {
            instance = new GDLocationUtils();
        }
        return instance;
    }

    public void startLocalService(OnLocationListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            Context context = BaseApplication.getContext();
            // Location runs only after login, where the user has accepted the privacy policy; the
            // 6.x SDK refuses to start without being told so.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            try {
                mLocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                LogUtils.e("定位启动失败：" + e);
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this::onLocationChanged);
        }
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    private void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            LogUtils.e("定位失败：" + (location == null ? null : location.getErrorCode() + " " + location.getErrorInfo()));
            return;
        }
        if (mListener != null) {
            mListener.onLocation(location, location.getLatitude(), location.getLongitude());
        }
    }
}
