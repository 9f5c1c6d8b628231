/*
 * Single-method interface for objects that take an onDestroy callback.
 */
package cn.syvefen.android.square.event.eventhelper;

public interface Destroyable {
    void onDestroy();
}
