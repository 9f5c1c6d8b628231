/*
 * Provides a 250 ms alpha fade that subclasses such as MosaicPanel use to show or hide views.
 */
package ui.mosaicedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 视图淡入淡出工具。
 */
public abstract class ViewFader {
    /**
     * 淡入淡出至可见或不可见。
     *
     * @param view    目标视图
     * @param visible 是否显示
     */
    public void fade(View view, boolean visible) {
        // Showing sets VISIBLE first so the fade-in can be seen. Hiding sets GONE only when the
        // animation ends, so the view leaves the layout after it has faded.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visible ? 1.0f : 0.0f).setInterpolator(new AccelerateInterpolator())
                .setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
