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

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        onDialogStart();
    }

    /** Called each time the dialog has been set up on start. */
    protected void onDialogStart() {
    }
}
