/*
 * Checks whether an image URL is already in Glide's cache without fetching it. checkImageCache
 * schedules the lookup through RxUtils2.runOnIo, and the true or false result is handed to the
 * listener through RxUtils2.runOnMain. isContextDestroyed is a separate, deprecated liveness check
 * on a context.
 */
package cn.syvefen.lib.basic.utils.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.rxutil.RxUtils2;

public class GlideUtils {
    public interface OnImgCacheResultListener {
        void isImgCache(boolean isCache);
    }
    @Deprecated
    public static boolean isContextDestroyed(Context context) {
        // A null context counts as destroyed, and any non-Activity context is treated as alive.
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * 检查图片是否命中缓存
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void checkImageCache(Context context, String url, OnImgCacheResultListener listener) {
        RxUtils2.runOnIo((b) -> loadFromCache(context, url, listener, b));
    }

    private static void loadFromCache(Context context, String url, OnImgCacheResultListener listener, Boolean runTag) throws Exception {
        try {
            // submit().get() blocks the calling thread until the lookup ends.
            // onlyRetrieveFromCache makes a cache miss fail rather than download, so any exception
            // from this chain is reported as not cached.
            Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .apply(new RequestOptions()
                            .onlyRetrieveFromCache(true))
                    .submit().get();//加载缓存中的图片,如果没命中会抛异常
            RxUtils2.runOnMain((b) -> notifyCached(listener, b));
        } catch (Exception e) {
            e.printStackTrace();
            RxUtils2.runOnMain((b) -> notifyNotCached(listener, b));
        }
    }

    private static void notifyNotCached(OnImgCacheResultListener listener, Boolean runTag) throws Exception {
        listener.isImgCache(false);
    }

    private static void notifyCached(OnImgCacheResultListener listener, Boolean runTag) throws Exception {
        listener.isImgCache(true);
    }
}
