/*
 * Callback run when the panel's fold button is tapped.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

public interface OnFoldClickListener {
    /**
     * 折叠面板
     */
    void onFoldClick();
}
