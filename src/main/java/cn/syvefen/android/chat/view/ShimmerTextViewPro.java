/*
 * A text view that paints its text through a moving linear gradient, so that a light band sweeps
 * across it. startShimmer installs the gradient shader and an endless animator that shifts it.
 * stopShimmer, also called on detach, cancels the animator and restores plain painting.
 */
package cn.syvefen.android.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text can shimmer: a light band sweeps across it while the shimmer runs.
 */
public class ShimmerTextViewPro extends AppCompatTextView {

    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;

    public ShimmerTextViewPro(Context context) {
        this(context, null);
    }

    public ShimmerTextViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        // Cancels any running shimmer first, so two animators never drive the shader at once.
        stopShimmer();
        // Width is read once, when the shimmer starts, and kept at least 1 so the gradient has a
        // non-zero span before layout.
        final int width = Math.max(getWidth(), 1);
        int color = getCurrentTextColor();
        // The gradient spans x from -width to 0 with white at its middle, and CLAMP paints the
        // text color beyond it. With width 200, the white band starts at -100, and the translation
        // of up to 400 moves it to 300, past the right edge.
        LinearGradient gradient = new LinearGradient(-width, 0, 0, 0,
                new int[]{color, Color.WHITE, color}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
        animator = ValueAnimator.ofFloat(0f, 2f * width);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            matrix.setTranslate((float) a.getAnimatedValue(), 0);
            gradient.setLocalMatrix(matrix);
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
