package cn.syvefen.android.mediaedit.utils.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stretch and padding data of a nine-patch image, in the chunk format NinePatch reads. A
 * compiled image carries its chunk; a raw ".9.png" (downloaded bubbles and text frames) marks it
 * with black pixels in a 1 px border: top row and left column stretch, bottom row and right column
 * the content padding. The border is cut off before the drawable is made.
 */
public class NinePatchChunk {
    private static final int NO_COLOR = 0x00000001;

    public final Rect padding = new Rect();
    private int[] xDivs = new int[0];
    private int[] yDivs = new int[0];

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        return createFactory(bitmap).toDrawable(context.getResources(), srcName);
    }

    static NinePatchDrawableFactory createFactory(Bitmap bitmap) {
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null) {
            return new NinePatchDrawableFactory(bitmap, fromCompiled(compiled));
        }
        if (!hasBorder(bitmap)) {
            return new NinePatchDrawableFactory(bitmap, null);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.xDivs = divs(bitmap, true, 0);
        chunk.yDivs = divs(bitmap, false, 0);
        int[] hPad = divs(bitmap, true, h - 1);
        int[] vPad = divs(bitmap, false, w - 1);
        int contentW = w - 2;
        int contentH = h - 2;
        if (hPad.length >= 2) {
            chunk.padding.left = hPad[0];
            chunk.padding.right = contentW - hPad[hPad.length - 1];
        }
        if (vPad.length >= 2) {
            chunk.padding.top = vPad[0];
            chunk.padding.bottom = contentH - vPad[vPad.length - 1];
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, contentW, contentH);
        return new NinePatchDrawableFactory(content, chunk);
    }

    /** A raw nine-patch has only black or clear pixels in its border, and some black on top and left. */
    private static boolean hasBorder(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 3 || h < 3) {
            return false;
        }
        for (int x = 0; x < w; x++) {
            if (!isMarkOrClear(bitmap.getPixel(x, 0)) || !isMarkOrClear(bitmap.getPixel(x, h - 1))) return false;
        }
        for (int y = 0; y < h; y++) {
            if (!isMarkOrClear(bitmap.getPixel(0, y)) || !isMarkOrClear(bitmap.getPixel(w - 1, y))) return false;
        }
        return divs(bitmap, true, 0).length > 0 && divs(bitmap, false, 0).length > 0;
    }

    private static boolean isMark(int pixel) {
        return pixel == Color.BLACK;
    }

    private static boolean isMarkOrClear(int pixel) {
        return isMark(pixel) || Color.alpha(pixel) == 0;
    }

    /**
     * Start/end pairs (in content coordinates, border excluded) of the black runs along the row
     * {@code line} (horizontal) or the column {@code line}.
     */
    private static int[] divs(Bitmap bitmap, boolean horizontal, int line) {
        int len = (horizontal ? bitmap.getWidth() : bitmap.getHeight()) - 2;
        int[] tmp = new int[len + 2];
        int n = 0;
        boolean in = false;
        for (int i = 0; i < len; i++) {
            int px = horizontal ? bitmap.getPixel(i + 1, line) : bitmap.getPixel(line, i + 1);
            boolean mark = isMark(px);
            if (mark != in) {
                tmp[n++] = i;
                in = mark;
            }
        }
        if (in) {
            tmp[n++] = len;
        }
        int[] out = new int[n];
        System.arraycopy(tmp, 0, out, 0, n);
        return out;
    }

    private static NinePatchChunk fromCompiled(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk = new NinePatchChunk();
        buf.get();
        chunk.xDivs = new int[buf.get()];
        chunk.yDivs = new int[buf.get()];
        int colors = buf.get();
        buf.getInt();
        buf.getInt();
        chunk.padding.left = buf.getInt();
        chunk.padding.right = buf.getInt();
        chunk.padding.top = buf.getInt();
        chunk.padding.bottom = buf.getInt();
        buf.getInt();
        for (int i = 0; i < chunk.xDivs.length; i++) chunk.xDivs[i] = buf.getInt();
        for (int i = 0; i < chunk.yDivs.length; i++) chunk.yDivs[i] = buf.getInt();
        return chunk;
    }

    /** The chunk as NinePatch reads it: header, divs, and one "no colour" hint per region. */
    public byte[] toBytes() {
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        int size = 4 + 4 * 7 + 4 * (xDivs.length + yDivs.length + colors);
        ByteBuffer buf = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buf.put((byte) 1);
        buf.put((byte) xDivs.length);
        buf.put((byte) yDivs.length);
        buf.put((byte) colors);
        buf.putInt(0);
        buf.putInt(0);
        buf.putInt(padding.left);
        buf.putInt(padding.right);
        buf.putInt(padding.top);
        buf.putInt(padding.bottom);
        buf.putInt(0);
        for (int x : xDivs) buf.putInt(x);
        for (int y : yDivs) buf.putInt(y);
        for (int i = 0; i < colors; i++) buf.putInt(NO_COLOR);
        return buf.array();
    }
}
