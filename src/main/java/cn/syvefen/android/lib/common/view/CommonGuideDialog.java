/*
 * A plain dialog whose content is one layout resource; the shorter constructors default cancelable
 * and dimBehind to true. Callers build it, then call setConfig, which sets outside-touch
 * cancelling and passes the dialog to a listener that finds and wires its views. setBgTransparent
 * can also be called before the dialog is shown.
 */
package cn.syvefen.android.lib.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog showing one layout; the caller fills its views in {@link #setConfig}.
 */
public class CommonGuideDialog extends Dialog {

    public interface OnCustomeViewClickListener {
        void onCustomListener(Dialog dialog);
    }

    public CommonGuideDialog(@NonNull Context context, int layoutId) {
        this(context, layoutId, true);
    }

    public CommonGuideDialog(@NonNull Context context, int layoutId, boolean cancelable) {
        this(context, layoutId, cancelable, true);
    }

    /** {@code dimBehind} false leaves the screen behind the dialog as it is. */
    public CommonGuideDialog(@NonNull Context context, int layoutId, boolean cancelable, boolean dimBehind) {
        super(context);
        // This must come before setContentView, because window features can no longer be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
        if (!dimBehind && getWindow() != null) {
            // A dim amount of 0 makes the shade behind the dialog fully clear.
            getWindow().setDimAmount(0f);
        }
    }

    public void setConfig(OnCustomeViewClickListener listener) {
        setConfig(listener, true);
    }

    public void setConfig(OnCustomeViewClickListener listener, boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null listener is allowed; then only the outside-touch setting changes.
        if (listener != null) {
            listener.onCustomListener(this);
        }
    }

    public void setBgTransparent() {
        if (getWindow() != null) {
            // This replaces the window's default background so that only the layout's own
            // background shows, such as rounded corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
