/*
 * A Glide bitmap transformation that rounds corners, turning its dp radius into pixels with the
 * system display density each time it runs. equals, hashCode and the disk cache key all depend
 * only on radiusDp, so Glide reuses cached results only between transforms with the same radius.
 */
package media.edit.utils;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the four corners of an image by a radius given in dp.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "media.edit.utils.CornerTransform";
    private final int radiusDp;

    public CornerTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // This uses the system density rather than a context's, so 8 dp at density 2.75 gives
        // Math.round(22.0) = 22 px.
        int radius = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        // Glide's roundedCorners needs a radius above zero, so a radius of 0 dp or less becomes 1
        // px.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(radius, 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}
