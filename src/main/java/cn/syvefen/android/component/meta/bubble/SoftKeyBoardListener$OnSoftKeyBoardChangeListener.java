/*
 * Receives soft keyboard hide and show events, each with an int value.
 */
package cn.syvefen.android.component.meta.bubble;

public interface SoftKeyBoardListener$OnSoftKeyBoardChangeListener {
    void keyBoardHide(int i);

    void keyBoardShow(int i);
}
