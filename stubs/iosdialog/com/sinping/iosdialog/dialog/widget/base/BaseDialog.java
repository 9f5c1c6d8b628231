// Stand-in for com.sinping.iosdialog.dialog.widget.base.BaseDialog (the iOS-style dialog library,
// referenced under the scrambled name c_2): a Dialog whose content view comes from onCreateView,
// sized by width and height scales of the screen, and set up in setUiBeforeShow before it shows.
package com.sinping.iosdialog.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    private float widthScale = 1f;
    private float heightScale = 0f;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /** The dialog's content. */
    public abstract View onCreateView();

    /** Fills the content before the dialog shows. */
    public abstract void setUiBeforeShow();

    /** True when the content keeps the layout params of getContentLayoutParams. */
    public boolean selfLayoutParams() {
        return false;
    }

    public ViewGroup.LayoutParams getContentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Width as a share of the screen width (0: wrap content). */
    public BaseDialog widthScale(float scale) {
        this.widthScale = scale;
        return this;
    }

    /** Height as a share of the screen height (0: wrap content). */
    public BaseDialog heightScale(float scale) {
        this.heightScale = scale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = onCreateView();
        if (selfLayoutParams()) {
            setContentView(content, getContentLayoutParams());
        } else {
            setContentView(content);
        }
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUiBeforeShow();
    }
}
