/*
 * Fades a SurfaceText by animating an int alpha from fromAlpha to toAlpha with a ValueAnimator. On
 * each frame the base class invalidates the surface and then this class sets the text's alpha.
 * When the animator ends, the optional end listener is told. setTextSurface must be called before
 * start, because the base update uses that surface.
 */
package textanim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.interfaces.IEndListener;

public class AlphaAnimation2 extends BaseTextAnimation {
    private int fromAlpha;
    private int toAlpha;
    private ValueAnimator animator;

    public AlphaAnimation2(SurfaceText text, int duration, int fromAlpha, int toAlpha) {
        super(text, duration);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public static AlphaAnimation2 createFadeOut(SurfaceText text, int duration) {
        // Goes from fully opaque (255) to fully transparent (0) on the 0–255 alpha scale.
        return new AlphaAnimation2(text, duration, 255, 0);
    }

    @Override
    public void cancel() {
        // Acts only while the animator is running. ValueAnimator.cancel also dispatches
        // onAnimationEnd, so the end listener still fires.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        // The cast holds because ValueAnimator.ofInt produces Integer values.
        text.setAlpha((Integer) animation.getAnimatedValue());
    }

    @Override
    public void start(@Nullable final IEndListener endListener) {
        // Each start builds a new animator and does not cancel any earlier one.
        animator = ValueAnimator.ofInt(fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onAnimationEnd(AlphaAnimation2.this);
                }
            }
        });
        animator.start();
    }
}
