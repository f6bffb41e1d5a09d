/*
 * Static helpers that reach resources through the application context from BaseApplication, so
 * most work without an Activity; pictureViewer needs one. The picture-grid helpers work on a list
 * of PictureSelectorBean. changeImageState keeps a single add placeholder at the end. savePic
 * uploads one entry's local file and swaps in the returned url, then refreshes the adapter.
 * pictureViewer previews one url full screen.
 */
package com.prinetia.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.BaseQuickAdapter;
import com.prinetia.base.BaseApplication;
import com.prinetia.bean.PictureSelectorBean;
import com.prinetia.config.NetConfig;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.GlideEngine;
import com.prinetia.util.IsNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * App-wide helpers: resources by id or name, sizes, the version name, and the picture grid of a
 * form (placeholder, upload, preview).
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
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.625 is
        // 7.875, plus 0.5 gives 8.375, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the package is not found, so callers can append it
            // without a null check.
            return "";
        }
    }

    /** Leaves the pictures in their order with one add placeholder after them. */
    public static void changeImageState(List<PictureSelectorBean> list) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would raise inside this loop.
        Iterator<PictureSelectorBean> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isAdd()) {
                it.remove();
            }
        }
        // On an empty list, or one holding only placeholders, the result is the placeholder alone.
        list.add(new PictureSelectorBean().setAdd(true));
    }

    /** Uploads the bean's local picture (oss/upload); the url the backend answers replaces the path. */
    public static void savePic(BaseQuickAdapter adapter, PictureSelectorBean bean) {
        // bean.getUrl must still be the local file path here. The request is asynchronous, so the
        // bean is changed later, even if the list was edited in the meantime.
        OkGo.<ResponseBean<String>>post(NetConfig.Upload).params("file", new File(bean.getUrl()))
                .execute(new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The data field is passed through AESUtils.decrypt before use.
                        String url = AESUtils.decrypt(response.body().getData());
                        // An empty answer leaves the local path in place and the adapter
                        // untouched.
                        if (IsNull.isNotEmpty(url)) {
                            bean.setUrl(url);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** Shows the picture full screen. */
    public static void pictureViewer(Context context, String url) {
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The context is cast to Activity, so any other Context throws ClassCastException.
        PictureSelector.create((Activity) context)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, list);
    }
}
