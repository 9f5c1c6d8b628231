package cn.syvefen.android.lib.media.zego.utils;

/**
 * Volume conversion for the Zego engine.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The app's volumes are linear 0..100; Zego's volume scale is perceptual, so the linear value
     * is mapped through a square root (50 linear becomes 71). Values outside 0..100 are clamped.
     */
    public static int getZegoVolumeByLinearValue(int linear) {
        int v = Math.max(0, Math.min(100, linear));
        return (int) Math.round(Math.sqrt(v / 100.0) * 100);
    }
}
