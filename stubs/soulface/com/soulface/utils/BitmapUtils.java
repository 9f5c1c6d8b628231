package com.soulface.utils;

import android.graphics.Bitmap;

/**
 * Stand-in for the face SDK's bitmap helper (com.soulface.utils): cuts a rectangle out of a bitmap;
 * the listener that receives a frame read back from a GL surface.
 */
public class BitmapUtils {

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height, boolean recycleSrc) {
        Bitmap out = Bitmap.createBitmap(src, x, y, width, height);
        if (recycleSrc && out != src) {
            src.recycle();
        }
        return out;
    }

    /** Receives a frame read back from the GL surface, with its size and the width of the view it was drawn in. */
    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth);
    }
}
