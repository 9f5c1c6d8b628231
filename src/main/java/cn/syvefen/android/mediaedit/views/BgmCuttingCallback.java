/*
 * Receives the confirm and exit clicks of the BGM cutting sheet.
 */
package cn.syvefen.android.mediaedit.views;

public interface BgmCuttingCallback {
    void onConfirm();

    void onExit();
}
