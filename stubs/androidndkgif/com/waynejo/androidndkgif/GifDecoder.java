package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

/*
 * Stand-in for android-ndk-gif's GifDecoder (com.waynejo.androidndkgif), which no registry serves and
 * whose decoding is done by its native library (libandroidndkgif.so), which cannot load on the host:
 * no GIF is decoded, so load answers false and there are no frames.
 */
public class GifDecoder {

    /** Decodes the GIF at this path; false when it cannot be decoded (always, here). */
    public boolean load(String path) {
        return false;
    }

    public int frameNum() {
        return 0;
    }

    public Bitmap frame(int index) {
        return null;
    }

    public int delay(int index) {
        return 0;
    }
}
