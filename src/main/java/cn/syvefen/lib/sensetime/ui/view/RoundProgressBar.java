/*
 * Draws everything from the largest square that fits inside the padding. setProgress keeps
 * progress clamped to 0..max and setMax keeps max at least 1, so the arc drawn in onDraw never
 * sweeps more than a full turn and never divides by zero. Every setter that changes what is drawn
 * calls invalidate, so the shutter redraws on its own.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's round shutter: a white disc inside a ring. While a video is recorded (type 2) the
 * ring fills clockwise from the top with the recording progress (0..100); for photos and gifs
 * (types 0 and 1) the ring is drawn plain. A disabled shutter is drawn half transparent.
 */
public class RoundProgressBar extends View {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_VIDEO = 2;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private int max = 100;
    private int type = TYPE_PHOTO;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#25D4D0"));
        discPaint.setStyle(Paint.Style.FILL);
        discPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected: with max 100, setProgress(150)
        // stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // Calling setProgress again clamps the stored value to the new maximum: progress 80
        // followed by setMax(50) leaves progress at 50.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha covers the whole view, so the ring, the disc and the arc all fade together.
        setAlpha(enabled ? 1F : 0.5F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The smaller padded side is used so the circle stays round in a view that is not square;
        // it is zero or less when the padding takes all the room.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2F;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        // The ring's stroke is centred on its path, so half a stroke is taken off to keep it
        // inside: for a 100px size and a 4px stroke the radius is 48 and the stroke covers 46..50.
        // The disc then gets 48 - 8 = 40, which leaves a gap inside the ring.
        float radius = size / 2F - stroke / 2F;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.drawCircle(cx, cy, radius - stroke * 2, discPaint);
        if (type == TYPE_VIDEO && progress > 0) {
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // An angle of -90 starts at the top, and the sweep is computed in float: progress 25
            // of 100 gives 90 degrees, a quarter turn clockwise. The arc shares the ring's radius,
            // so it is drawn over the ring.
            canvas.drawArc(arcBounds, -90F, 360F * progress / max, false, progressPaint);
        }
    }
}
