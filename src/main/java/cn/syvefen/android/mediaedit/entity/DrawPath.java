package cn.syvefen.android.mediaedit.entity;

import android.graphics.Path;
import android.graphics.Shader;

/**
 * One stroke of the mosaic/paint brush: the path drawn, the stroke width it was drawn with and the
 * pattern shader (mosaic texture) it fills with; time is when the stroke started.
 */
public class DrawPath {
    public final long time;
    public Path path;
    public int strokeWidth;
    public Shader shader;

    public DrawPath(long time) {
        this.time = time;
    }
}
