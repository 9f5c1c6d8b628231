/*
 * Draws a progress pie over the whole view: a translucent white oval, then an opaque white wedge
 * whose sweep is proportional to progress. setProgress clamps the value and invalidates, and
 * onDraw reads the stored value on every frame.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A loading pie: a pale disc with a sector that grows clockwise from the top as the progress goes
 * from 0 to 100.
 */
public class PieProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public PieProgressView(Context context) {
        this(context, null);
    }

    public PieProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backPaint.setColor(Color.parseColor("#66FFFFFF"));
        piePaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    /** 0..100; values outside are clamped. */
    public void setProgress(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval fills the view's bounds, so a view that is not square draws an ellipse.
        oval.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(oval, backPaint);
        // Starting at -90 degrees puts the wedge's edge at twelve o'clock, and useCenter true
        // closes it to the centre. Progress 25 sweeps 360*25/100 = 90 degrees, ending at three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100f, true, piePaint);
    }
}
