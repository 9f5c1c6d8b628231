/*
 * Draws a faint full ring as the track and a white, round-capped arc over it whose sweep is 360 ×
 * progress from the top. setMasterProgress clamps and invalidates, so a caller can drive it on
 * every animation frame.
 */
package com.syvefen.ringgift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 1 (the combo button's
 * countdown).
 */
public class DonutProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public DonutProgressView(Context context) {
        this(context, null);
    }

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 3 dp stroke width is shared by both paints, so the arc lies exactly on the track.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Progress from 0 (empty) to 1 (full); values outside are clamped.
     */
    public void setMasterProgress(float progress) {
        // E.g. 1.4 becomes 1 and -0.2 becomes 0, so the sweep stays within 0..360 degrees.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getMasterProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the stroke from being clipped at the view's
        // edges.
        float half = progressPaint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Canvas angle 0 is three o'clock and angles grow clockwise, so -90 starts at twelve;
        // progress 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
    }
}
