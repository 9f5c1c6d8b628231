package cn.syvefen.android.square.ui.largeImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

/**
 * Loads the picture of a {@link LargeImageView} from a {@link BitmapDecoderFactory}: the whole image,
 * decoded at the largest power-of-two sample that still covers the requested size, so a very large
 * file never needs its full-size bitmap in memory.
 */
public class BlockImageLoader {

    /** Hears how loading a picture went. */
    public interface OnImageLoadListener {
        /** The picture's full size is known. */
        void onLoadImageSize(int imageWidth, int imageHeight);

        /** The picture could not be read. */
        void onLoadFail(Exception e);

        /** The picture is shown. */
        void onBlockImageLoadFinished();
    }

    /**
     * Decodes the whole image of factory so that it is at least reqWidth x reqHeight (when the image is
     * that large); returns null when the factory gives no decoder.
     */
    public Bitmap loadSampled(BitmapDecoderFactory factory, int reqWidth, int reqHeight) throws Exception {
        BitmapRegionDecoder decoder = factory.made();
        if (decoder == null) {
            return null;
        }
        try {
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(width, height, reqWidth, reqHeight);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return decoder.decodeRegion(new Rect(0, 0, width, height), options);
        } finally {
            decoder.recycle();
        }
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
