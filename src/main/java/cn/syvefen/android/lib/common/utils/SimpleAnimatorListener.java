package cn.syvefen.android.lib.common.utils;

import android.animation.Animator;

/**
 * An {@link Animator.AnimatorListener} whose callbacks do nothing; override the ones you need.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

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
