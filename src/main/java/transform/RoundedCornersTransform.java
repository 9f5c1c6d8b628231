/*
 * Glide bitmap transformation that scales and crops the image to the requested size, then draws it
 * through a shader onto a pooled ARGB bitmap as a round rectangle, painting square patches back
 * over corners that stay unrounded. The radius is turned from dp to pixels once, at construction,
 * and it and the four corner flags form the key shared by equality, hashing and the disk cache
 * key, so instances with equal settings reuse each other's cached results.
 */
package transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: center crop, then round the chosen corners (all four by default).
 * The radius is given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "transform.RoundedCornersTransform";

    private final float radius;
    private final boolean topLeft, topRight, bottomLeft, bottomRight;

    public RoundedCornersTransform() {
        this(4);
    }

    public RoundedCornersTransform(int radiusDp) {
        this(radiusDp, true, true, true, true);
    }

    public RoundedCornersTransform(int radiusDp, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // Pixels come from the system display density, e.g. 4 dp at density 3 gives 12 px.
        this.radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first, so roundCrop works on a bitmap that is already outWidth by
        // outHeight and the corners land on the visible edge.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    protected Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners that stay square are painted over with plain rectangles.
        if (!topLeft) canvas.drawRect(0, 0, radius, radius, paint);
        // With the CLAMP shader each rectangle redraws the source's own pixels, e.g. w 200 and
        // radius 12 fills x 188 to 200, y 0 to 12 back in square.
        if (!topRight) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!bottomLeft) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!bottomRight) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        // The float and booleans append as text, e.g. radius 12 with all corners gives ID followed
        // by "12.0truetruetruetrue".
        return ID + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        // The class check keeps a subclass such as RoundedCornerTransform apart from this class
        // even when the keys match.
        return o instanceof RoundedCornersTransform && o.getClass() == getClass()
                && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + key()).getBytes(Charset.forName("UTF-8")));
    }
}
