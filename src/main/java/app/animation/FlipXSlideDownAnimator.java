/*
 * Entrance animation that flips a view about its horizontal axis while it slides down into place
 * and fades in from 20% opacity.
 */
package app.animation;

import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class FlipXSlideDownAnimator extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", dm.density * -200, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f)
        );
    }
}
