// Stand-in for the short-video SDK's picture watermark processor (cn.syvefen.android.svideoedit,
// native): not available on the host, so process() answers -1 (failed) and writes nothing.
package cn.syvefen.android.svideoedit;

import android.graphics.Bitmap;

public class WatermarkProcessor {

    /** 0 when the watermarked picture was written to outPath. */
    public int process(String inPath, String outPath, Bitmap.CompressFormat format) {
        return -1;
    }
}
