/*
 * Standalone callback with the same shape as SnakeView's: one no-argument onReady method.
 */
package cn.talvafen.android.component.chat.utils;

public interface SnakeViewMaker$ChildLayoutReadyListener {
    void onReady();
}
