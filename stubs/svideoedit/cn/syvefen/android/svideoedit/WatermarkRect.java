// Stand-in for the short-video SDK's watermark placement (cn.syvefen.android.svideoedit, native
// encoder): where the watermark sits in the picture, in pixels.
package cn.syvefen.android.svideoedit;

public class WatermarkRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public WatermarkRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
