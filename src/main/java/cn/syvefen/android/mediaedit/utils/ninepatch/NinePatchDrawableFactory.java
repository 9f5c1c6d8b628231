/*
 * Builds a NinePatchDrawable from a held bitmap and an optional chunk: with no bitmap it yields
 * null, and with a chunk it passes the chunk's serialized bytes and padding so the drawable
 * stretches and pads by them.
 */
package cn.syvefen.android.mediaedit.utils.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

class NinePatchDrawableFactory {
    public final Bitmap bitmap;
    public final NinePatchChunk chunk;

    protected NinePatchDrawableFactory(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    public NinePatchDrawable toDrawable(Resources res, String name) {
        if (bitmap == null) {
            return null;
        }
        // Without a chunk, an empty Rect gives zero padding.
        if (chunk == null) {
            return new NinePatchDrawable(res, bitmap, null, new Rect(), name);
        }
        NinePatchDrawable drawable = new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, name);
        return drawable;
    }
}
