/*
 * Draws a circular progress ring for a value from 0 to 100. setProgress clamps the value and asks
 * for a redraw. onDraw sizes the stroke from the view, draws a faint full track, then a white arc
 * from the top sized to the progress, then the percentage text centred inside.
 */
package cn.melvono.lib.ring_view.loadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress indicator: a ring that fills clockwise with the progress (0-100) and shows the
 * percentage in its middle.
 */
public class RingLoadingCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..100, because setProgress clamps it; onDraw reads it to get the sweep angle
     * and the text.
     */
    private int progress;

    public RingLoadingCircleView(Context context) {
        this(context, null);
    }

    public RingLoadingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingLoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned to the ends: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, so a 120×120 view gets a 10px stroke and
        // the oval runs from 10 to 110 on each axis.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        // The track uses a white with a low alpha, so the full circle shows faintly behind the
        // progress arc.
        canvas.drawOval(oval, paint);
        paint.setColor(Color.WHITE);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360 × 25
        // / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(oval.height() / 4);
        // ascent is negative, so subtracting half of (ascent + descent) moves the baseline down
        // until the glyphs sit centred on the oval's middle.
        canvas.drawText(progress + "%", oval.centerX(), oval.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
