package cn.syvefen.android.lib.common.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.lib.basic.utils.OSUtils;

/**
 * A dialog at the bottom of the screen, full width unless setDialogSize says otherwise; when its layout's root is a
 * TouchSlideLinearLayout, dragging it down dismisses the dialog.
 */
public abstract class BottomTouchSlideDialogFragment extends BaseDialogFragment {

    protected View mRootView;
    /** Set by subclasses once they have sized the dialog's window, so onStart sizes it only once. */
    protected boolean mAlreadySetLayout;
    private int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        if (mRootView instanceof TouchSlideLinearLayout) {
            ((TouchSlideLinearLayout) mRootView).setDialogFragment(this);
        }
        initViews(mRootView);
        return mRootView;
    }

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
     * The window's size in pixels (or a LayoutParams constant), applied on start; a height of 0
     * keeps wrap_content.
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

    /**
     * Extra height for Xiaomi phones that show the system navigation bar over full-screen gestures
     * (the bar's height), for subclasses that size the window themselves; 0 elsewhere or without a
     * context.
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
