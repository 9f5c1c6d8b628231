package app.zenravik;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import cn.syvefen.lib.widget.zenravik.anim.AnimEndCallback;
import cn.syvefen.lib.widget.zenravik.anim.AnimLoopCallback;
import cn.syvefen.lib.widget.zenravik.anim.base.MateGlider;
import cn.syvefen.lib.widget.zenravik.anim.base.MateSkill;

/**
 * Animator constructors for float tip show/hide animations.
 */
public abstract class FloatAnimations {

    /**
     * slideInFade — float tip slides back from below and fades in.
     *
     * @param delay    animation start delay in ms
     * @param distance vertical distance in px to slide upward
     * @param duration animation duration in ms (each phase)
     * @param loopCb   called when the animation ends; returns true to restart the animation; nullable
     * @param endCb    called at the end when not restarted; nullable
     * @return AnimatorSet ready to .start()
     */
    public static AnimatorSet slideInFade(View targetView, long delay, int distance, long duration,
                                          AnimLoopCallback loopCb, AnimEndCallback endCb) {
        float originalY = targetView.getY();

        // Hold alpha at 0 for `delay` ms before sliding in.
        ObjectAnimator delayAlphaAnim = ObjectAnimator.ofFloat(targetView, "alpha", 0F, 0F);
        delayAlphaAnim.setRepeatCount(0);
        delayAlphaAnim.setRepeatMode(ValueAnimator.RESTART);
        delayAlphaAnim.setDuration(delay);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                targetView, "", originalY + distance, originalY);
        ValueAnimator slideAnim = MateGlider.glide(MateSkill.MateCirEaseOut, duration, objectAnimator);
        slideAnim.setStartDelay(delay);
        slideAnim.setRepeatCount(0);
        slideAnim.setRepeatMode(ValueAnimator.RESTART);
        slideAnim.setDuration(duration);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(targetView, "alpha", 0.5F, 1F);
        ValueAnimator fadeAnim = MateGlider.glide(MateSkill.MateCirEaseOut, duration, objectAnimator2);
        fadeAnim.setStartDelay(delay);
        fadeAnim.setRepeatCount(0);
        fadeAnim.setRepeatMode(ValueAnimator.RESTART);
        fadeAnim.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(delayAlphaAnim)
                .with(slideAnim)
                .with(fadeAnim);
        // Delays are set on the individual animators, so the set itself starts immediately.
        animatorSet.setStartDelay(0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Show the view fully transparent so it fades/slides in from nothing.
                targetView.setVisibility(View.VISIBLE);
                targetView.setAlpha(0F);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (loopCb != null && loopCb.onLoop()) {
                    animatorSet.start();
                } else if (endCb != null) {
                    endCb.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return animatorSet;
    }

    /**
     * slideOutFade — float tip slides down and fades out.
     *
     * @param delay    animation start delay in ms
     * @param distance vertical distance in px to slide downward
     * @param duration animation duration in ms (each phase)
     * @param loopCb   called on loop end; returns true to re-start; nullable
     * @param endCb    called at the end when not restarted; nullable
     * @return AnimatorSet ready to .start()
     */
    public static AnimatorSet slideOutFade(View targetView, long delay, int distance, long duration,
                                           AnimLoopCallback loopCb, AnimEndCallback endCb) {
        float originalY = targetView.getY();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                targetView, "", originalY, originalY + distance);
        ValueAnimator slideAnim = MateGlider.glide(MateSkill.MateCirEaseIn, duration, objectAnimator);
        slideAnim.setRepeatCount(0);
        slideAnim.setRepeatMode(ValueAnimator.RESTART);
        slideAnim.setDuration(duration);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(targetView, "alpha", 1F, 0F);
        ValueAnimator fadeAnim = MateGlider.glide(MateSkill.MateCirEaseIn, duration, objectAnimator2);
        fadeAnim.setRepeatCount(0);
        fadeAnim.setRepeatMode(ValueAnimator.RESTART);
        fadeAnim.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideAnim)
                .with(fadeAnim);
        animatorSet.setStartDelay(delay);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                targetView.setVisibility(View.VISIBLE);
                targetView.setAlpha(1F);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (loopCb != null && loopCb.onLoop()) {
                    animatorSet.start();
                } else if (endCb != null) {
                    endCb.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return animatorSet;
    }

}
