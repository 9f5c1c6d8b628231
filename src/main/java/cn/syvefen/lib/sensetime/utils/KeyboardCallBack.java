/*
 * Callback with one method that receives a key code as an int.
 */
package cn.syvefen.lib.sensetime.utils;

public interface KeyboardCallBack {
    void onGetKeyborad(int key);
}
