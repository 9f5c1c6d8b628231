package cn.syvefen.android.lib.common.utils;

import android.view.View;

/**
 * Click feedback: the view shrinks a little and springs back, then the action runs.
 */
public class AnimUtil {

    public static void clickAnim(View view, Runnable onEnd) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }).start()).start();
    }
}
