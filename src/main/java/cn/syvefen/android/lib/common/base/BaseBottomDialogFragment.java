package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.provider.Settings;
import android.view.Window;

import cn.syvefen.lib.basic.utils.OSUtils;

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
        dialogHeight = height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(dialogWidth, dialogHeight);
        }
    }

    /** Called each time the dialog has been set up on start. */
    protected void onDialogStart() {
    }

    /**
     * Extra height for Xiaomi phones that show the system navigation bar over full-screen gestures
     * (the bar's height); 0 elsewhere or without a context.
     */
    protected int getMiSupplementHeight(Context context) {
        if (context == null || !OSUtils.isXiaomi()) {
            return 0;
        }
        if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
