/*
 * Callback interface with a single no-argument method for animation-completion notifications.
 */
package cn.syvefen.lib.sensetime.ui.base;

public interface OnAnimationEnd {

    void onAnimationEnd();
}
