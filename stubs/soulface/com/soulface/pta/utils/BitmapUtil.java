package com.soulface.pta.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** Stand-in for the avatar SDK's bitmap helper (com.soulface.pta.utils.BitmapUtil). */
public class BitmapUtil {

    /** The bitmap's pixels as bytes (RGBA for an ARGB_8888 bitmap), row by row. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
