/*
 * A Glide bitmap transformation that rounds the corners by a fixed radius. equals, hashCode and
 * the disk cache key all derive from the radius, so Glide treats two instances with the same
 * radius as the same transformation.
 */
package imagetransform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by radius pixels.
 */
public class RadiusCornerTransform extends BitmapTransformation {
    private static final String ID = "imagetransform.RadiusCornerTransform";

    private final int radius;

    public RadiusCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are rounded on the bitmap at its own
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RadiusCornerTransform && ((RadiusCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the radius as UTF-8 text; for example, radius 8 hashes
        // "imagetransform.RadiusCornerTransform8". This matches equals, so cached results are
        // shared only between equal radii.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
