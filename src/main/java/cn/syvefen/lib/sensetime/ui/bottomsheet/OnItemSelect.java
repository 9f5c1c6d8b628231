/*
 * Callback receiving a chosen item together with its list position.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

public interface OnItemSelect<T> {
    /**
     * 选择item
     *
     * @param item
     */
    void onItemSelect(T item, int position);
}
