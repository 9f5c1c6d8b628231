/*
 * Animates a text from 0 up to a target number. A withNumber call stores the target and the
 * display mode, and setDuration sets the length. start builds a fresh ValueAnimator and writes
 * each frame through show. When the run ends, the exact target is written and the optional
 * EndListener is told. Detaching from the window cancels a running animation.
 */
package cn.syvefen.android.component.home.user.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * A number that counts up from 0 to its target while the animation runs (for example the
 * visitor count of the homepage). Whole numbers show without decimals; float targets show with
 * two, unless the flag of {@link #withNumber(float, boolean)} asks for a whole number.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {
    private static final DecimalFormat FLOAT_FORMAT = new DecimalFormat("##0.00");
    private float number;
    /**
     * True shows only the integer part, truncated, so 7.5 ends as "7"; false formats with
     * FLOAT_FORMAT, so 7.5 ends as "7.50".
     */
    private boolean wholeNumber = true;
    /**
     * In milliseconds. Only start reads it, so a change applies to the next run, not the one in
     * progress.
     */
    private long duration = 1000L;
    private EndListener endListener;
    private ValueAnimator animator;

    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        wholeNumber = true;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        return withNumber(number, false);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean flag) {
        this.number = number;
        wholeNumber = flag;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long d) {
        duration = d;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        endListener = callback;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void start() {
        // Listeners are removed before cancel because cancel still calls onAnimationEnd. Without
        // this, the run being replaced would write its target and notify the EndListener.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Always counts from 0, whatever the text showed before.
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> show((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                show(number);
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        setText(wholeNumber ? String.valueOf((int) value) : FLOAT_FORMAT.format(value));
    }

    @Override
    protected void onDetachedFromWindow() {
        // On a running animation, cancel still reaches onAnimationEnd, so the final number is
        // shown and the EndListener is told as the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
