/*
 * Draws a circular progress indicator: a translucent white full ring, with an opaque white arc on
 * top whose sweep follows the stored progress. The constructor chain sets up both paints once.
 * setProgress clamps the value, stores it and invalidates. onDraw recomputes the ring's bounds
 * from the current size on every frame.
 */
package cn.syvefen.android.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The upload progress over a message being sent: a ring that fills clockwise from the top as the
 * progress goes from 0 to 100, over a faint full ring.
 */
public class ProgressBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3dp in pixels, so at density 2 it is 6px; both rings share it, so the arc
        // covers the track exactly.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /** 0..100; values outside are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // invalidate schedules onDraw so the new sweep shows; for example, 150 is stored as 100
        // and draws the full circle.
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the stroke
        // inside the view: a 200px view with a 6px stroke gets an oval from 3 to 197.
        float inset = progressPaint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees (the top) and sweeps clockwise; progress 25 gives 360 * 25
        // / 100 = 90 degrees, ending at the right.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
    }
}
