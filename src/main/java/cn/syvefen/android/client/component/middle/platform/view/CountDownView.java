/*
 * Draws a circular countdown: a filled disc, a full ring, an arc that shrinks with the time left,
 * and the remaining whole seconds in the centre. A caller sets the total and the tick interval
 * with setCountTime, then calls startTimer. On each CountDownTimer tick the remaining millis are
 * stored, passed to the optional listener, and a redraw is posted, so onDraw always renders from
 * that stored value. The colour, stroke-width and text-size setters only change the paints, and
 * the change shows on the next draw.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.DisplayUtils;

public class CountDownView extends View {
    private Paint bgPaint;
    private Paint progressBgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Stroke width in pixels, shared by both ring paints; it starts at 2 dp and setProgressWidth
     * replaces it.
     */
    private int progressWidth = (int) DisplayUtils.dpToPx(2);
    private long totalMillis;
    private long intervalMillis;
    /**
     * Value that onDraw renders; it stays 0 until the first tick, so a view that has not started
     * shows an empty arc and "0".
     */
    private long remainingMillis;
    private OnCountListener listener;
    private RectF arcRect;
    private CountDownTimer timer;

    public CountDownView(Context context) {
        super(context);
        initPaints();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        progressBgPaint = new Paint();
        progressPaint = new Paint();
        textPaint = new Paint();
        bgPaint.setAntiAlias(true);
        progressBgPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        progressBgPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressBgPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);

        bgPaint.setColor(Color.parseColor("#55777777"));
        textPaint.setColor(Color.WHITE);

        progressBgPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        progressPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DisplayUtils.dpToPx(20));
        arcRect = new RectF();
    }

    public void startTimer() {
        // Does nothing until setCountTime has set both values to non-zero. The timer is built
        // once, with the values current at that moment, and later setCountTime calls have no
        // effect until cancelTimer clears it. A repeat call restarts the existing timer from its
        // full total.
        if (totalMillis != 0 && intervalMillis != 0) {
            if (timer == null) {
                timer = new CountDownTimer(totalMillis, intervalMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (listener != null) {
                            listener.onTick(millisUntilFinished);
                        }
                        // The listener sees the new value before this field is updated;
                        // postInvalidate then schedules the redraw that reads it.
                        remainingMillis = millisUntilFinished;
                        postInvalidate();
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        // Set to 0 so the final frame shows an empty arc and "0", because the last
                        // tick can leave a value above zero.
                        remainingMillis = 0;
                        postInvalidate();
                    }
                };
            }
            timer.start();
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Cleared so that the next startTimer builds a fresh timer with the current total and
            // interval.
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both centre coordinates and as the radius, so the disc fills
        // the bounds of a square view.
        float centerVertical = getWidth() / 2;
        canvas.drawCircle(centerVertical, centerVertical, centerVertical, bgPaint);
        // The radius is pulled in by half the stroke so the ring's outer edge meets the disc edge
        // instead of being clipped.
        canvas.drawCircle(centerVertical, centerVertical, centerVertical - progressWidth / 2f, progressBgPaint);
        // The arc bounds are inset by half the stroke on every side for the same reason.
        arcRect.set(progressWidth / 2f, progressWidth / 2f, getWidth() - progressWidth / 2f, getHeight() - progressWidth / 2f);
        // The sweep starts at 3 o'clock and runs clockwise in proportion to the time left: 1500 of
        // 3000 ms gives 360 * 1500 / 3000 = 180 degrees.
        canvas.drawArc(arcRect, 0, 360f * remainingMillis / totalMillis, false, progressPaint);
        // Integer division truncates, so 2999 ms shows "2".
        String text = String.valueOf(remainingMillis / 1000);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The text is centred horizontally by subtracting its measured width from the view width
        // and halving the result.
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 + textPaint.getTextSize(), textPaint);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
    }

    public void setCountTime(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public void setOnCountListener(OnCountListener listener) {
        this.listener = listener;
    }

    public void setProgressBgColor(int color) {
        progressBgPaint.setColor(color);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setProgressWidth(int progressWidth) {
        // The argument is in dp and is converted to pixels before both stroke paints are updated.
        this.progressWidth = (int) DisplayUtils.dpToPx(progressWidth);
        this.progressBgPaint.setStrokeWidth(this.progressWidth);
        this.progressPaint.setStrokeWidth(this.progressWidth);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int textSize) {
        // The size is given in dp and converted to pixels.
        textPaint.setTextSize(DisplayUtils.dpToPx(textSize));
    }

    public interface OnCountListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
