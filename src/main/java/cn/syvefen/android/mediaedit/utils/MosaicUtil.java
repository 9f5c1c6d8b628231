package cn.syvefen.android.mediaedit.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes the mosaic layer that the mosaic brush paints from: the image scaled down and back up
 * without filtering, so it shows square blocks. Each style has its own block size. The last layer
 * is kept until release()/clear() so repeated strokes reuse it.
 */
public final class MosaicUtil {

    public enum MosaicStyle {NORMAL, NORMAL0, NORMAL1, NORMAL2, NORMAL3, NORMAL4}

    private static final int DEFAULT_BLOCK = 24;
    private static Bitmap lastMosaic;

    private MosaicUtil() {
    }

    public static Bitmap createDefaultMosaic(Bitmap source) {
        return keep(pixelate(source, DEFAULT_BLOCK));
    }

    public static Bitmap createStyledMosaic(Context context, MosaicStyle style, Bitmap source) {
        return keep(pixelate(source, blockSize(style)));
    }

    public static Bitmap createMosaicBitmap(Context context, MosaicStyle style, Bitmap source) {
        return createStyledMosaic(context, style, source);
    }

    private static int blockSize(MosaicStyle style) {
        return style == null || style == MosaicStyle.NORMAL ? DEFAULT_BLOCK : 12 + 8 * style.ordinal();
    }

    private static Bitmap pixelate(Bitmap source, int block) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / block), Math.max(1, h / block), false);
        Bitmap result = Bitmap.createScaledBitmap(small, w, h, false);
        if (small != result && small != source) {
            small.recycle();
        }
        return result;
    }

    private static Bitmap keep(Bitmap mosaic) {
        lastMosaic = mosaic;
        return mosaic;
    }

    /** Drops the kept layer; the bitmap itself may still be shown, so it is not recycled. */
    public static void release() {
        lastMosaic = null;
    }

    public static void clear() {
        release();
    }
}
