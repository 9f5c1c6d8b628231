package cn.syvefen.cpnt_welnelor.levitate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The count-down ring around a levitate (floating push) card's close button: the arc shows
 * progress / max of a full circle, starting at 12 o'clock and running clockwise.
 */
public class CircleCountProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100f;
    private float progress;

    public CircleCountProgress(Context context) {
        this(context, null);
    }

    public CircleCountProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The value a full circle stands for (e.g. the count-down length in ms); at least 1. */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = Math.max(1f, maxProgress);
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** The current value, kept within 0..max. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress, false, paint);
    }
}
