/*
 * Callback that delivers a single boolean result to its caller.
 */
package cn.syvefen.android.platform.view.utils;

public interface MeasureNetCallback {
    void onCallback(boolean isHasRed);
}
