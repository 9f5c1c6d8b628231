package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;

/*
 * Stand-in for android-ndk-gif's GifEncoder (com.waynejo.androidndkgif), which no registry serves and
 * whose encoding is done by its native library, which cannot load on the host: no GIF is written, so
 * init and encodeFrame answer false.
 */
public class GifEncoder {

    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST, ENCODING_TYPE_FAST, ENCODING_TYPE_NORMAL_LOW_MEMORY, ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    /** Starts a GIF of this size at this path; false when the encoder cannot start (always, here). */
    public boolean init(int width, int height, String path, EncodingType type) throws FileNotFoundException {
        return false;
    }

    public boolean encodeFrame(Bitmap bitmap, int delayMs) {
        return false;
    }

    public void close() {
    }
}
