/*
 * Callback receiving a selected item of type T and its position.
 */
package cn.syvefen.android.mediaedit.views;

/**
 * 点击监听
 */
public interface OnItemSelect<T> {
    void onItemSelect(T data, int position);
}
