package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Enlarges a picture that is smaller than the place it is shown in (the full-screen post viewer),
 * so it is not shown blurred by a plain stretch. The vision SDK's super-resolution model is not
 * on this host; the picture is enlarged at most twofold with filtering instead. Pictures that are
 * already large enough pass unchanged.
 */
public class CvSuperResolutionTransformation extends BitmapTransformation {

    private static final String ID = "app.effect.CvSuperResolutionTransformation";
    private static final float MAX_FACTOR = 2f;

    public CvSuperResolutionTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        if (w <= 0 || h <= 0 || outWidth <= 0 || outHeight <= 0) {
            return toTransform;
        }
        float factor = Math.min(MAX_FACTOR, Math.min(outWidth / (float) w, outHeight / (float) h));
        if (factor <= 1f) {
            return toTransform;
        }
        int targetW = Math.round(w * factor);
        int targetH = Math.round(h * factor);
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(targetW, targetH, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, targetW, targetH), paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CvSuperResolutionTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
