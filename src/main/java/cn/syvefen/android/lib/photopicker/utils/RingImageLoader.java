package cn.syvefen.android.lib.photopicker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.context.AppHolder;

/**
 * The album's thumbnail loader (over Glide). Pickers that used it release its memory cache when
 * they close.
 */
public final class RingImageLoader {

    private static volatile RingImageLoader instance;

    public static RingImageLoader getInstance() {
        if (instance == null) {
            synchronized (RingImageLoader.class) {
                if (instance == null) {
                    instance = new RingImageLoader();
                }
            }
        }
        return instance;
    }

    /** Loads the picture at path (a file path or content uri) into view as a centre-cropped thumbnail of size px. */
    public void loadThumbnail(ImageView view, String path, int size) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (size > 0) {
            options = options.override(size, size);
        }
        Glide.with(view).load(path).apply(options).into(view);
    }

    /** Drops the thumbnails held in memory. */
    public void release() {
        Context context = AppHolder.getContext();
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
