/*
 * Builds a SurfaceText from the given text, a position, a bounds rectangle and a Paint. create
 * starts with white antialiased text at 18dp. Each with-method changes one setting and returns the
 * builder for chaining. build then applies the stored scale to both axes and the pivot.
 */
package app.drawing;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;

import app.mediaedit.text.TextPositioner;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;

public class SurfaceTextBuilder {
    private TextPositioner origin = new TextPositioner();
    private RectF bounds = new RectF();
    private Paint textPaint = new Paint();
    private float scale = 1;
    /**
     * Despite its name, this value is only used as both pivot coordinates in build. Paint
     * transparency is set through withAlpha instead.
     */
    private int alpha = 32;
    private String text;

    private SurfaceTextBuilder(String text) {
        this.text = text;
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(110);
        // Converts 18dp using the system display metrics, which gives 54px at density 3.0.
        withTextSize(18);
    }

    public static SurfaceTextBuilder create(String text) {
        return new SurfaceTextBuilder(text);
    }

    public SurfaceText build() {
        SurfaceText surfaceText = new SurfaceText(text, origin, bounds, textPaint);
        surfaceText.setScaleX(scale);
        surfaceText.setScaleY(scale);
        surfaceText.setPivot(alpha, alpha);
        return surfaceText;
    }

    public SurfaceTextBuilder withAlpha(int alpha) {
        // Paint alpha runs from 0 (transparent) to 255 (opaque).
        textPaint.setAlpha(alpha);
        return this;
    }

    public SurfaceTextBuilder withColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public SurfaceTextBuilder withOrigin(float x, float y) {
        // Replaces the positioner object rather than moving the existing one.
        origin = new TextPositioner(new PointF(x, y));
        return this;
    }

    public SurfaceTextBuilder withTextSize(float textSize) {
        textPaint.setTextSize(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, Resources
                        .getSystem().getDisplayMetrics()));
        return this;
    }
}
