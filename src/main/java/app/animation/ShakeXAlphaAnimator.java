/*
 * Entrance animation that swings a view about its horizontal axis past flat and back before
 * settling, while it fades in stepwise.
 */
package app.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class ShakeXAlphaAnimator extends BaseAnimatorSet {
    public ShakeXAlphaAnimator() {
        duration = 1000L;
    }

    @Override
    public void setAnimation(View view) {
        // Both animators have four keyframes, so they line up: at one third of the run the
        // rotation is -10 degrees and the alpha is 0.5.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90f, -10f, 10f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)
        );
    }
}
