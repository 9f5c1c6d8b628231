package cn.syvefen.android.mediaedit.anisurface.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;

/** An effect applied to the canvas and paint before a SurfaceText draws its text at (x, y). */
public interface ITextEffect {
    void apply(Canvas canvas, String text, float x, float y, Paint paint);
}
