/*
 * Clips everything the image view draws to a rounded rectangle at its current size. The path is
 * rebuilt on each draw, so size changes are picked up. The radius can be set in dp or in pixels,
 * and each setter queues a redraw.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.DisplayUtils;

public class RoundCornerImageView extends AppCompatImageView {
    /**
     * In pixels; setRadiusDp converts before it stores the value.
     */
    private float radius = 18;
    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the superclass draws only inside the corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setRadiusDp(float radius) {
        this.radius = DisplayUtils.dpToPx(radius);
        postInvalidate();
    }

    public void setRadiusPx(int radius) {
        this.radius = radius;
        postInvalidate();
    }
}
