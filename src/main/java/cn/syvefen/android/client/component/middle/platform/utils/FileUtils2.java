package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for images that are written to files (screenshots, shares).
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * src drawn at width x height (filtered). The same bitmap comes back when it already has that
     * size, and null for a null or recycled source or a size below 1.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled() || width < 1 || height < 1) {
            return null;
        }
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
