package cn.syvefen.android.net;

/**
 * Shows the message of a failed request to the user.
 */
public interface ToastHandler {
    void onToast(String msg);
}
