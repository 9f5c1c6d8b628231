/*
 * Callback handed each received message as a single string.
 */
package cn.syvefen.android.callback;

public interface TransMsgReceiveListener {
    void onReceiveTransMsg(String message);
}
