package com.quarolor.ringglide.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 图片下载、加载回调
 */
public interface LoaderListener {
    /**
     * 图片下载成功回调
     *
     * @param file
     */
    void onDownLoadSuccess(File file);

    /**
     * 图片加载为 Bitmap，成功回调
     *
     * @param bitmap
     */
    void onLoadBitmapSuccess(Bitmap bitmap);

    /**
     * 图片加载为 Drawable，成功回调
     *
     * @param drawable
     */
    void onLoadDrawableSuccess(Drawable drawable);

    /**
     * 图片加载为 Gif，成功回调
     *
     * @param gifDrawable
     */
    void onLoadGifSuccess(GifDrawable gifDrawable);

    /**
     * 图片加载、下载失败回调
     *
     */
    void onError(Exception e);
}
