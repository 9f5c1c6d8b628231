/*
 * Same three callbacks as SnakeView.OnAvatarTouch: startAnimation, stopAnimation and isTop.
 */
package cn.talvafen.android.component.chat.utils;

public interface SnakeViewMaker$OnAvatarTouch {
    void startAnimation();

    void stopAnimation();

    boolean isTop();
}
