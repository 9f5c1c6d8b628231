/*
 * Single callback invoked when something is suspended.
 */
package cn.syvefen.android.square.publish.inter;

public interface SuspendListener {
    void onSuspend();
}
