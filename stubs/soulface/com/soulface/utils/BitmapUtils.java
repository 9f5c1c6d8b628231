package com.soulface.utils;

import android.graphics.Bitmap;

/**
 * Stand-in for the face SDK's bitmap helper (com.soulface.utils): cuts a rectangle out of a bitmap.
 */
public class BitmapUtils {

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height, boolean recycleSrc) {
        Bitmap out = Bitmap.createBitmap(src, x, y, width, height);
        if (recycleSrc && out != src) {
            src.recycle();
        }
        return out;
    }
}
