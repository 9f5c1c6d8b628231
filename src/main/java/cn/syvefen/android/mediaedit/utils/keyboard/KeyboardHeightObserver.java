package cn.syvefen.android.mediaedit.utils.keyboard;

/** Told when the soft keyboard's height changes (0 when it hides) and the screen orientation. */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
