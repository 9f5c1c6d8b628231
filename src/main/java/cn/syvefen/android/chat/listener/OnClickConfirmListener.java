/*
 * Callback invoked when the user confirms an action, with no arguments.
 */
package cn.syvefen.android.chat.listener;

public interface OnClickConfirmListener {
    void onClickConfirm();
}
