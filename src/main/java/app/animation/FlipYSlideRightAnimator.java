/*
 * Entrance animation that flips a view about its vertical axis from the opposite side while it
 * slides in from the right and fades in.
 */
package app.animation;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class FlipYSlideRightAnimator extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f),
                ObjectAnimator.ofFloat(view, "translationX", dm.density * 200, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f)
        );
    }
}
