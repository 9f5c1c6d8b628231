/*
 * A Glide BitmapTransformation that scales the source until it covers the target size, and shifts
 * it along the axis that overflows. The shift follows the chosen alignment. equals, hashCode and
 * updateDiskCacheKey all include the alignment, so the memory and disk caches keep each
 * alignment's result apart.
 */
package cn.syvefen.android.component.square.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Like center-crop, the image is scaled to cover the target, but the part kept is aligned as
 * asked: 0 the middle, 1 the top (or left), 2 the bottom (or right). Tall pictures in a post keep
 * their top this way.
 */
public class AlignedBitmapTransformation extends BitmapTransformation {
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_START = 1;
    public static final int ALIGN_END = 2;
    private static final String ID = "cn.syvefen.android.component.square.widget.AlignedBitmapTransformation";

    private final int align;

    public AlignedBitmapTransformation(int align) {
        this.align = align;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Already the target size, so the input is returned with no drawing.
        if (width == outWidth && height == outHeight) {
            return toTransform;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying, with no division. For example, 400x200 into
        // 100x100: 40000 > 20000, so the scale is 0.5. The width becomes 200 and the space is
        // -100. That gives dx -50 for the middle, 0 for the start and -100 for the end.
        if (width * outHeight > outWidth * height) {
            scale = (float) outHeight / height;
            dx = offset(outWidth - width * scale);
        } else {
            scale = (float) outWidth / width;
            dy = offset(outHeight - height * scale);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Rounded to whole pixels; the 0.5 rounds to the nearest pixel for non-negative shifts.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        // A source with no known config is drawn into ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        result.setHasAlpha(toTransform.hasAlpha());
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The shift of the scaled image for the free space (negative when it overflows). */
    private float offset(float space) {
        // Any value other than 1 or 2 is treated as the middle.
        switch (align) {
            case ALIGN_START:
                return 0f;
            case ALIGN_END:
                return space;
            default:
                return space * 0.5f;
        }
    }

    /**
     * Equal only when the alignment is equal, so the three constants never share a cached result.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AlignedBitmapTransformation && ((AlignedBitmapTransformation) o).align == align;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + align;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The alignment is appended to the id, so each alignment gets its own disk cache key.
        messageDigest.update((ID + align).getBytes(StandardCharsets.UTF_8));
    }
}
