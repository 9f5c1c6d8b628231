package app.source;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.drawable.Drawable;

/**
 * Loads images (urls or local "file://" paths) into views with Glide; nothing is loaded for a
 * finished or destroyed activity.
 */
public class ImageLoader {

    /** True when the context is gone: null, or an activity that is finishing or destroyed. */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static RequestBuilder<Drawable> request(Context context, String url) {
        return Glide.with(context).load(url);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (!isContextInvalid(context)) {
            request(context, url).into(view);
        }
    }

    public static void loadImage(Context context, String url, ImageView view, int width, int height) {
        if (!isContextInvalid(context)) {
            request(context, url).override(width, height).into(view);
        }
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void load(Context context, String url, ImageView view, int width, int height) {
        loadImage(context, url, view, width, height);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    /** Local files change in place, so they skip the disk cache. */
    public static void loadLocalImage(Context context, String url, ImageView view) {
        if (!isContextInvalid(context)) {
            request(context, url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
        }
    }
}
