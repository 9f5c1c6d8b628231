// Stand-in for the short-video SDK's image-sequence overlay settings (cn.syvefen.android.svideoedit,
// native encoder): the frames (directory, name prefix, number pattern, first number), their rate,
// looping, place and size. The settings are kept; the native encoder that draws them is absent.
package cn.syvefen.android.svideoedit;

public class ImageSequenceConfig {
    public final long startMs;
    public final long endMs;
    public String dir;
    public String prefix;
    public String pattern;
    public int firstIndex;
    public int frameRate;
    public boolean loop;
    public WatermarkRect rect;
    public int width;
    public int height;

    public ImageSequenceConfig(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public void setFrames(String dir, String prefix, String pattern, int firstIndex) {
        this.dir = dir;
        this.prefix = prefix;
        this.pattern = pattern;
        this.firstIndex = firstIndex;
    }

    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public void setRect(WatermarkRect rect) { this.rect = rect; }
    public void setSize(int width, int height) { this.width = width; this.height = height; }
}
