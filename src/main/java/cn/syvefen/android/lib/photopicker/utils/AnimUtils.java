package cn.syvefen.android.lib.photopicker.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Small animations of the album grid. */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** A short pulse (shrink to 90% and back) on a cell picked or unpicked. */
    public static void zoomAnim(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f));
        set.setDuration(200);
        set.start();
    }
}
