/*
 * Entrance animation that swings a view about its vertical axis past flat and back before
 * settling, while it fades in stepwise.
 */
package app.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class ShakeYAlphaAnimator extends BaseAnimatorSet {
    public ShakeYAlphaAnimator() {
        // Replaces the inherited duration with 1000 ms for the four-keyframe swing.
        duration = 1000L;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90f, -10f, 10f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)

        );
    }
}
