/*
 * Keeps both thumbs as normalised positions from 0 to 1 and converts them on demand. They become
 * milliseconds through absoluteMin/absoluteMax, and pixels through the width less one thumb width
 * at each end. A touch down picks the nearer thumb. Moves clamp it against the other thumb plus
 * the shortest-cut gap, and each touch phase reports the selected times. Drawing reads the same
 * positions: shade outside the selection, a thumb just outside each end, and a frame over the
 * selection.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The two-thumb bar of the clip view: it selects [selectedMin, selectedMax] within
 * [absoluteMin, absoluteMax] (times in ms). The thumbs cannot come closer than the shortest cut
 * (min_cut_time). The listener hears of a thumb being pressed (action 0), moved (action 2, only
 * with notifyWhileDragging) and released (action 1), with the selected values and the pressed
 * thumb; percent is the pressed thumb's position as a fraction of the bar. Outside the selection
 * the bar is dimmed.
 */
public class RangeSeekBar extends View {
    public enum Thumb {
        MIN,
        MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean fromUser, Thumb pressedThumb, float percent);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int thumbWidth;

    private long absoluteMin = 0;
    private long absoluteMax = 1;
    /** Normalised (0..1) positions of the two thumbs. */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = (int) (12 * density);
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notify) {
        this.notifyWhileDragging = notify;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setAbsoluteMinValuePrim(long value) {
        absoluteMin = value;
        invalidate();
    }

    public void setAbsoluteMaxValuePrim(long value) {
        // Kept at least one millisecond above the minimum, so the span that toNormalized and
        // minGap divide by is positive when this is set.
        absoluteMax = Math.max(value, absoluteMin + 1);
        invalidate();
    }

    public long getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public long getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(long value) {
        // Clamped so the minimum cannot pass the maximum. The shortest-cut gap is only enforced
        // while dragging, not here.
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        normalizedMax = Math.max(toNormalized(value), normalizedMin);
        invalidate();
    }

    /** Selects the range given as fractions (0..1) of the whole bar. */
    public void setRangeValues(float start, float end) {
        normalizedMin = clamp(start);
        normalizedMax = Math.max(normalizedMin, clamp(end));
        invalidate();
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    /** The x of the left thumb's outer edge in this view. */
    public float getLeftX() {
        return toScreen(normalizedMin) - thumbWidth;
    }

    /** The x of the right thumb's inner edge in this view. */
    public float getRightX() {
        return toScreen(normalizedMax);
    }

    private long toValue(double normalized) {
        // Rounded to the nearest millisecond. E.g. range 0..30000 ms at normalised 0.25 gives 7500
        // ms.
        return Math.round(absoluteMin + normalized * (absoluteMax - absoluteMin));
    }

    private double toNormalized(long value) {
        return clamp((value - absoluteMin) / (double) (absoluteMax - absoluteMin));
    }

    private static double clamp(double v) {
        return Math.max(0d, Math.min(1d, v));
    }

    private float toScreen(double normalized) {
        // One thumb width is reserved at each end because the thumbs sit outside the selection.
        // E.g. width 300 px with 36 px thumbs leaves 228 px, so normalised 0.5 lands at x = 36 +
        // 114 = 150.
        float usable = getWidth() - 2f * thumbWidth;
        return (float) (thumbWidth + normalized * usable);
    }

    private double screenToNormalized(float x) {
        float usable = getWidth() - 2f * thumbWidth;
        // When the view is no wider than two thumbs the track has no length, and every x maps to
        // 0.
        return usable <= 0 ? 0d : clamp((x - thumbWidth) / usable);
    }

    private double minGap() {
        // The shortest cut as a share of the whole range, capped at 1. E.g. 3000 ms of a 30000 ms
        // range gives 0.1.
        return Math.min(1d, minCutTime / (double) (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = toScreen(normalizedMin);
        float right = toScreen(normalizedMax);
        float h = getHeight();
        // Shading stops at the thumbs' outer edges, so the thumbs and the selected part stay
        // undimmed.
        canvas.drawRect(0, 0, left - thumbWidth, h, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), h, shadePaint);
        rect.set(left - thumbWidth, 0, left, h);
        canvas.drawRoundRect(rect, thumbWidth / 3f, thumbWidth / 3f, thumbPaint);
        rect.set(right, 0, right + thumbWidth, h);
        canvas.drawRoundRect(rect, thumbWidth / 3f, thumbWidth / 3f, thumbPaint);
        canvas.drawRect(left, 0, right, h, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Centres of the two thumbs: the left thumb lies just left of its position, the
                // right thumb just right of its own.
                float minX = toScreen(normalizedMin) - thumbWidth / 2f;
                float maxX = toScreen(normalizedMax) + thumbWidth / 2f;
                // Ties go to MIN, which decides the case where both thumbs meet. A touch more than
                // two thumb widths from the nearer centre is refused, which leaves the gesture to
                // others.
                pressedThumb = Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
                if (Math.abs(x - (pressedThumb == Thumb.MIN ? minX : maxX)) > thumbWidth * 2) {
                    pressedThumb = null;
                    return false;
                }
                // Stops scrolling parents from taking over the gesture while a thumb is held. This
                // is undone on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(0);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return false;
                }
                if (pressedThumb == Thumb.MIN) {
                    // The finger's x is shifted by half a thumb so the thumb's centre, not its
                    // edge, follows the finger. The inner bound keeps at least minGap from the
                    // other thumb. If that bound falls below 0, the outer clamp wins and the thumb
                    // stays at 0 (mirrored at 1 for MAX).
                    normalizedMin = Math.max(0d, Math.min(screenToNormalized(x + thumbWidth / 2f), normalizedMax - minGap()));
                } else {
                    normalizedMax = Math.min(1d, Math.max(screenToNormalized(x - thumbWidth / 2f), normalizedMin + minGap()));
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyListener(2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) {
                    return false;
                }
                // Reported before pressedThumb is cleared, so the listener still learns which
                // thumb was released.
                notifyListener(1);
                pressedThumb = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // The percent is the pressed thumb's own normalised position. E.g. releasing MAX at
            // 0.8 reports 0.8, whatever the minimum is.
            float percent = (float) (pressedThumb == Thumb.MAX ? normalizedMax : normalizedMin);
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action, true, pressedThumb, percent);
        }
    }
}
