/*
 * Wraps Glide for loading a drawable resource, a URL or a bitmap into an image view, with
 * circle-cropped and grey rounded-corner variants. Each load is tied to the image view's own
 * lifecycle through Glide.with(imageView). The grey variants chain a private transformation with
 * Glide's RoundedCorners: the picture is greyed first, and the grey copy is then rounded.
 */
package com.prinetia.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Glide loads into image views: plain, circular, or grey with rounded corners.
 */
public class GlideUtil {

    public static void loadImg(@DrawableRes int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Grey image with corners rounded by radius pixels. */
    public static void loadGrayscaleImage(ImageView imageView, @DrawableRes int resId, int radius) {
        // radius is in pixels of the transformed bitmap, not dp.
        Glide.with(imageView).load(resId).transform(new Grayscale(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadGrayscaleImage(ImageView imageView, String url, int radius) {
        Glide.with(imageView).load(url).transform(new Grayscale(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadImage(ImageView imageView, Bitmap bitmap) {
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    /** Draws the bitmap with no colour saturation. */
    private static class Grayscale extends BitmapTransformation {
        /**
         * Glide's disk cache keys transformed bitmaps by this. The class's full name keeps it
         * apart from other transformations, and because Grayscale has no parameters, every
         * instance shares it.
         */
        private static final byte[] ID = "com.prinetia.util.GlideUtil.Grayscale".getBytes(CHARSET);

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the source's size and ignores outWidth and outHeight. Its bitmap
            // comes from Glide's pool instead of a fresh allocation.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance and leaves alpha as it was.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }

        /**
         * equals and hashCode treat all Grayscale instances as one, matching the shared cache key,
         * so Glide can reuse cached results across calls.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Grayscale;
        }

        @Override
        public int hashCode() {
            return Grayscale.class.getName().hashCode();
        }
    }
}
