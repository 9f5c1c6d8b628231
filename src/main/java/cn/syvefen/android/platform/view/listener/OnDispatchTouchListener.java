/*
 * Callback that receives each MotionEvent passed on to it by its caller.
 */
package cn.syvefen.android.platform.view.listener;

import android.view.MotionEvent;

public interface OnDispatchTouchListener {
    void onDispatchTouchEvent(MotionEvent ev);
}
