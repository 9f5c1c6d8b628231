package cn.syvefen.android.lib.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /** A copy of the bitmap with corners rounded by radius pixels; null for a null bitmap. */
    public static Bitmap roundCrop(Bitmap source, float radius) {
        if (source == null) return null;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    /** A copy of the bitmap cut to the largest centred circle; null for a null bitmap. */
    public static Bitmap getOvalBitmap(Bitmap source) {
        if (source == null) return null;
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
        return result;
    }

    /** A mosaic copy of the bitmap: each block of blockSize pixels takes the colour of its corner. */
    public static Bitmap BitmapMosaic(Bitmap source, int blockSize) {
        if (source == null || blockSize <= 1) return source;
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        for (int y = 0; y < h; y += blockSize) {
            for (int x = 0; x < w; x += blockSize) {
                paint.setColor(source.getPixel(x, y));
                canvas.drawRect(x, y, Math.min(x + blockSize, w), Math.min(y + blockSize, h), paint);
            }
        }
        return result;
    }

    /** Width and height of the image file, read from its header only; -1 each if it cannot be read. */
    public static int[] getImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Clockwise rotation in degrees that the file's EXIF orientation asks for; 0 if none or unreadable. */
    public static int getImageDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy of avatar with the app's watermark logo in its bottom-right corner, the logo scaled to
     * a quarter of the avatar's width and inset by 3% of it. A null logo gives the plain copy.
     */
    public static Bitmap addAvatarImageWatermark(android.content.Context context, Bitmap avatar, Bitmap logo) {
        if (avatar == null) {
            return null;
        }
        Bitmap out = avatar.copy(Bitmap.Config.ARGB_8888, true);
        if (logo == null || logo.getWidth() == 0) {
            return out;
        }
        int logoWidth = Math.max(1, out.getWidth() / 4);
        int logoHeight = Math.max(1, logo.getHeight() * logoWidth / logo.getWidth());
        int inset = (int) (out.getWidth() * 0.03f);
        android.graphics.Rect dst = new android.graphics.Rect(out.getWidth() - logoWidth - inset,
                out.getHeight() - logoHeight - inset, out.getWidth() - inset, out.getHeight() - inset);
        new android.graphics.Canvas(out).drawBitmap(logo, null, dst, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * A smaller, JPEG-compressed copy: each side is divided by scale (at least 1 px) and the pixels go
     * through JPEG at the given quality (0-100); null for a null bitmap.
     */
    public static Bitmap getCompressBitmap(Bitmap source, int scale, int quality) {
        if (source == null) {
            return null;
        }
        int divisor = Math.max(1, scale);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / divisor),
                Math.max(1, source.getHeight() / divisor), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        byte[] bytes = out.toByteArray();
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return decoded != null ? decoded : small;
    }
}
