package cn.syvefen.android.lib.common.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog at the bottom of the screen, full width, made from one layout.
 */
public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    /** Set by subclasses once they have sized the dialog window, so it is sized only once. */
    protected boolean mAlreadySetLayout;

    private int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(dialogWidth, dialogHeight);
        }
        onDialogStart();
    }

    /**
     * The window's size in pixels (or a LayoutParams constant), applied now if the dialog is up and
     * on every start; a height of 0 keeps wrap_content.
     */
    protected void setDialogSize(int width, int height) {
        dialogWidth = width;
        dialogHeight = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(dialogWidth, dialogHeight);
        }
    }

    /** Called each time the dialog has been set up on start. */
    protected void onDialogStart() {
    }
}
