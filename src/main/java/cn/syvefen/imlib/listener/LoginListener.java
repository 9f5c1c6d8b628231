/*
 * Callbacks for a login attempt: success, an error with code and message, or onDoing.
 */
package cn.syvefen.imlib.listener;

public interface LoginListener {
    void onSuccess();

    void onError(int code, String message);

    void onDoing();
}
