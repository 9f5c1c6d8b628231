/*
 * Reports only whether saving a bundle succeeded or failed.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnSaveBundleCallback {
    void onSuccess();
    void onFailed();
}
