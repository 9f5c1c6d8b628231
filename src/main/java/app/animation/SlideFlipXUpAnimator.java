/*
 * Entrance animation that slides a view up into place from 200 dp below while flipping it about
 * its horizontal axis, fading it in and pulsing its width. All four animators run together over
 * 300 ms.
 */
package app.animation;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class SlideFlipXUpAnimator extends BaseAnimatorSet {
    public SlideFlipXUpAnimator() {
        duration = 300L;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        ObjectAnimator flip = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);
        // The offset is positive, so the view starts below its resting spot; at density 3.0 that
        // is 600 px.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", dm.density * 200, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1);
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2F, 1.0f);

        // Only the width pulse gets the overshoot interpolator, with tension 0.5: width goes 1.0
        // to 1.2 and back to 1.0. The other animators keep whatever interpolator the set gives
        // them.
        scale.setInterpolator(new OvershootInterpolator(0.5f));
        animatorSet.playTogether(flip, translationY, alpha, scale);
    }
}
