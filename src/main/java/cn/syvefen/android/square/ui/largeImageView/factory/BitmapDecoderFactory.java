/*
 * Builds a BitmapRegionDecoder on demand, which may throw IOException, and reports image
 * information as an int array.
 */
package cn.syvefen.android.square.ui.largeImageView.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;

    int[] getImageInfo();
}
