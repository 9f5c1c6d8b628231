/*
 * Draws a rounded background bar and, over it, a rounded fill whose right edge is animated in
 * pixels. The width comes from the measure spec, and the height defaults to 20 dp unless the spec
 * is EXACTLY. startAnimation drives progress from 0 to viewWidth - padding - strokeWidth,
 * redrawing on every frame. reset cancels the animation and clears the fill.
 */
package cn.syvefen.android.mediaedit.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class RenderSeekProgressView extends View {
    private Paint bgPaint, progressPaint;
    private int viewWidth, viewHeight;
    RectF bgRect, progressRect;
    private int padding = 5;//背景内边距
    private float progress;
    private int radius;
    /**
     * 3500 ms by default. RenderSeek replaces this through setDuration before starting.
     */
    private long duration = 1000 * 35 / 10;
    private int strokeWidth = 2;
    private int textSize = 15;
    private ValueAnimator animator;

    public RenderSeekProgressView(Context context) {
        super(context);
        initPaints();
    }

    public RenderSeekProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RenderSeekProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private int getDefaultHeight() {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels with rounding. At density 2, 40.5 is cast down to 40.
        return (int) (20 * scale + 0.5F);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        // The background is inset by padding on every side.
        bgRect = new RectF(padding, padding, viewWidth - padding, viewHeight - padding);
        canvas.drawRoundRect(bgRect, radius, radius, bgPaint);
    }

    private void drawProgress(Canvas canvas) {
        if (progress == 0) return;
        // progress is used directly as the right x coordinate, not as a fraction. For example,
        // width 326, padding 5 and stroke 2 give a final edge of 319.
        progressRect = new RectF(padding + strokeWidth, padding + strokeWidth, progress, viewHeight - padding - strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.color_progress_inner));
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.color_progress_outter));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.color_progress_inner));
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        progress = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void reset() {
        if (animator != null) {
            // ValueAnimator.cancel on a running animation also delivers onAnimationEnd to the
            // listener given to startAnimation.
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    public void startAnimation(AnimatorListenerAdapter animatorListener) {
        // The end value uses viewWidth at call time, which is 0 before the first measure. Any
        // earlier animator is replaced here without being cancelled.
        animator = ValueAnimator.ofFloat(0, viewWidth - padding - strokeWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
        animator.addListener(animatorListener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width measures as 0.
        if (specModeWidth == MeasureSpec.AT_MOST || specModeWidth == MeasureSpec.EXACTLY) {
            viewWidth = specWidth;
        } else {
            viewWidth = 0;
        }
        // AT_MOST and UNSPECIFIED heights both fall back to the default height. Only EXACTLY uses
        // the spec size.
        if (specModeHeight == MeasureSpec.AT_MOST || specModeHeight == MeasureSpec.UNSPECIFIED) {
            viewHeight = getDefaultHeight();
        } else {
            viewHeight = specHeight;
        }
        // Half the height as the corner radius gives the bar round ends.
        radius = viewHeight / 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Used only when drawing, and nothing here triggers a redraw, so the change shows on the next
     * draw.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
