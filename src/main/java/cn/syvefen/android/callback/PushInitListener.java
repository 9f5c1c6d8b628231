/*
 * Callback told when push initialization completes, with the app id and an int error code.
 */
package cn.syvefen.android.callback;

public interface PushInitListener {
    void onInitComplete(String appId, int errCode);
}
