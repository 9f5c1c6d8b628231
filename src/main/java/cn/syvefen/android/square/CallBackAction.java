/*
 * Callback handing back a finished action's result with the action's name.
 */
package cn.syvefen.android.square;

public interface CallBackAction {
    <T> void actionFinish(T t, String action);
}
