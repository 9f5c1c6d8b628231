package cn.syvefen.android.utils.palette;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Theme colours taken from pictures: the picture's average colour, turned into a dark background
 * colour of the same hue.
 */
public class PaletteUtils {

    public interface RingPaletteListener {
        void getImageThemeColorSuc(int paletteColor);

        void getImageThemeColorFail();
    }

    /** The dark background variant of color: same hue, some saturation, low brightness. */
    public static int toPaletteColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.max(hsv[1], 0.3f);
        hsv[2] = Math.min(hsv[2], 0.3f);
        return Color.HSVToColor(hsv);
    }

    /**
     * Reports the theme colour of bitmap (its average colour, as toPaletteColor makes it); a
     * missing or recycled bitmap is reported as a failure. defaultColor is used for transparent
     * pictures.
     */
    public static void extractThemeColor(Bitmap bitmap, int defaultColor, RingPaletteListener listener) {
        if (listener == null) return;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            listener.getImageThemeColorFail();
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 24, 24, true);
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int p = small.getPixel(x, y);
                if (Color.alpha(p) < 128) continue;
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
                n++;
            }
        }
        if (small != bitmap) small.recycle();
        int average = n == 0 ? defaultColor : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        listener.getImageThemeColorSuc(toPaletteColor(average));
    }
}
