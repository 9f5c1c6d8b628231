/*
 * Callback that delivers a model type name with its position matrix.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnGetModelPosition {
    void onGetPosition(String type, float[] matrix);
}
