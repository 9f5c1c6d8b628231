/*
 * Hosts child views in a ConstraintLayout, can paint concentric rings that swell and fade behind
 * them, and turns vertical swipes into scroll callbacks. Drawing is driven from dispatchDraw:
 * while firstDrawNotStarted is true it only draws the children and sets willNotDraw. Otherwise a
 * frame counter, circleRaidus, climbs by ringCount per frame towards timeLimit; each frame draws
 * the rings that have started, then the children, and posts the next frame itself. onTouchEvent
 * claims every gesture and compares the lift point with the press point against the system touch
 * slop.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WaveLayout extends ConstraintLayout {

    private final static String TAG = WaveLayout.class.getSimpleName();

    private Paint wavePaint;
    private float waveRadius;
    private float touchStartY;
    private OnScrollListener scrollListener;

    /**
     * Extra radius a ring gains at the peak of its sine pulse, on top of its base radius.
     */
    private float waveRadiusMax = dpToPx(20);

    /**
     * Radius step between rings: ring i starts at waveRadius + i * ringGap, so 30, 45, 60 and 75
     * dp.
     */
    private float ringGap=0;
    /**
     * -10000f marks an unset centre; the first ring draw replaces it with 88 dp unless setCenterY
     * has set one.
     */
    private float centerY;

    /**
     * Frames still to paint in FILL style; each such frame decrements it and draws only ring 0.
     */
    private int fillTime;

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(Color.parseColor("#E77CFF"));
        wavePaint.setStrokeWidth(dpToPx(1.5f));
        wavePaint.setStyle(Paint.Style.STROKE);
        waveRadius = dpToPx(30);
        ringGap = dpToPx(15);
        setWillNotDraw(false);
        firstDrawNotStarted = true;
        centerY = -10000f;
        fillTime = 0;
        touchStartY = 0;
        init(context, attrs, 0, 0);
    }

    public WaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(Color.parseColor("#E77CFF"));
        wavePaint.setStrokeWidth(dpToPx(1.5f));
        wavePaint.setStyle(Paint.Style.STROKE);
        waveRadius = dpToPx(30);
        ringGap = dpToPx(15);
        setWillNotDraw(false);
        firstDrawNotStarted = true;
        centerY = -10000f;
        fillTime = 0;
        touchStartY = 0;
        init(context, attrs, defStyleAttr, 0);
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5);
    }

    private boolean firstDrawNotStarted;
    private int circleRaidus = 1;
    private int timeLimit = 90;
    private int ringCount = 4;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (firstDrawNotStarted) {
            circleRaidus = 1;
            super.dispatchDraw(canvas);
            setWillNotDraw(true);
            return;
        }

        // Past timeLimit the cycle restarts: the counter drops to 0 and the branch below runs a
        // rest frame.
        if (circleRaidus > timeLimit) {
            circleRaidus = 0;
        }
        // Rest frame: children only, stroke style restored so any fill phase ends, counter
        // restarted at ringCount, and the next frame after 500 ms.
        if (circleRaidus <= 0){
            super.dispatchDraw(canvas);
            wavePaint.setStyle(Paint.Style.STROKE);
            circleRaidus+=ringCount;
            postInvalidateDelayed(500);
        }else {
            if (fillTime > 0) {
                --fillTime;
                wavePaint.setStyle(Paint.Style.FILL);
            }
            // Start spacing in counter units: (int)(90 / 5 + 0.5) = 18, so ring i appears once the
            // counter passes 18 * i.
            int interval = (int) (90.0 / (ringCount+1) + 0.5);
            for (int i = 0; i < ringCount; i++) {
                if (circleRaidus > i * interval) {
                    // Half a sine over the ring's remaining span, so the ratio rises from 0 to 1
                    // and back. Ring 0 at counter 45 gets sin(90.5°) ≈ 1; ring 1 spans 72 units at
                    // 2.5° each.
                    double ratio = Math.sin(Math.toRadians((circleRaidus - i * interval) * (180.0 / (timeLimit - i * interval))+0.5));
                    // Outer rings are fainter: peak alpha is 51 for ring 0, falling to 20 for ring
                    // 3.
                    wavePaint.setAlpha((int) ((0.2 - i * 0.04) * ratio * 255));
                    centerY = centerY == -10000f ? dpToPx(88f) : centerY;
                    canvas.drawCircle(getWidth() / 2, centerY, (float) (ringGap * i + waveRadius + waveRadiusMax * ratio), wavePaint);
                }
                // In fill style the loop stops after ring 0.
                if (wavePaint.getStyle().equals(Paint.Style.FILL)) {
                    break;
                }
            }
            circleRaidus += ringCount;

            // The frame delay eases from about 20 to 25 ms as the counter nears timeLimit.
            float ratio = interpolator.getInterpolation((float) (circleRaidus * 1.0 / timeLimit));
            // Children are drawn after the rings so they appear on top.
            super.dispatchDraw(canvas);
            postInvalidateDelayed((long) (20 + ratio * 5f));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWillNotDraw(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setWillNotDraw(true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like a lift. For example, a press at 300 px and a lift at 260
                // px with a 24 px slop gives 40 ≥ 24, so onScroll(-1); moves under the slop report
                // nothing.
                if (touchStartY - event.getY() >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (scrollListener != null) {
                        this.scrollListener.onScroll(-1);
                    }
                } else if (event.getY() - touchStartY >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (scrollListener != null) {
                        this.scrollListener.onScroll(1);
                    }
                }
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        /**
         * direction is -1 for an upward swipe and 1 for a downward one.
         */
        void onScroll(int direction);
    }

}
