/*
 * Entrance animation that swings a view about its horizontal axis from 90 degrees, edge-on, back
 * to flat.
 */
package app.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class FlipXAnimator extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f)
        );
    }
}
