/*
 * Callbacks for soft keyboard show and hide, with a height, and for view changes.
 */
package cn.syvefen.lib.basic.utils;

public interface OnSoftKeyBoardChangeListener {
    /**
     * 键盘显示
     */
    void keyBoardShow(int height);

    /**
     * 键盘隐藏
     */
    void keyBoardHide(int height);

    void onViewChanged();
}
