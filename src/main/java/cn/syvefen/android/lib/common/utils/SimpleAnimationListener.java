/*
 * One empty listener for both view Animations and Animators; a subclass overrides only the
 * callbacks it needs.
 */
package cn.syvefen.android.lib.common.utils;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * A view animation or animator listener whose callbacks do nothing; override the ones needed.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener, Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * These Animator overloads differ from the Animation ones only by parameter type; override the
     * one matching the animation being listened to.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
