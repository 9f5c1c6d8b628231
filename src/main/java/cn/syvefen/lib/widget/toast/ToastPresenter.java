/*
 * Public entry points for showing toasts from any thread. The show methods post to the main
 * looper, where they set ToastUtils' shared static style settings (background mode, color model,
 * gravity and offsets) and then hand a text, layout or view to ToastUtils to display. The settings
 * are written before the make call because ToastUtils reads them when it builds the toast.
 * setLightMode only changes the fallback color model.
 */
package cn.syvefen.lib.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import app.util3.AppUtils;
import app.util3.DebugUtils;
import cn.syvefen.lib.widget.R;

public class ToastPresenter {
    /**
     * Handler on the main looper, so the styling and view work below runs on the UI thread
     * whichever thread called in.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showTextWithStyle(ToastModel model, int gravity, int xOffset, int yOffset, CharSequence msg, View.OnClickListener onClickListener) {
        // With custom background off, ToastUtils colors the toast by model instead of using
        // backgroundRes, which a debug toast may have left set.
        ToastUtils.setCustomBackground(false);
        ToastUtils.setCurrentModel(model);
        ToastUtils.setGravity2(gravity, xOffset, yOffset);
        // The layout root is cast to TextView, so widget_toast_layout needs a TextView root; text
        // and the optional click listener go on the returned view.
        TextView view = (TextView) ToastUtils.makeViewFromLayout(R.layout.widget_toast_layout);
        view.setText(msg);
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    private static void showLayoutWithStyle(ToastModel model, int gravity, int xOffset, int yOffset, @LayoutRes int layoutId, View.OnClickListener onClickListener) {
        ToastUtils.setCustomBackground(false);
        ToastUtils.setCurrentModel(model);
        ToastUtils.setGravity2(gravity, xOffset, yOffset);
        View view = ToastUtils.makeViewFromLayout(layoutId);
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }


    private static void showViewWithStyle(ToastModel model, int gravity, int xOffset, int yOffset, View targetView, View.OnClickListener onClickListener) {
        ToastUtils.setCustomBackground(false);
        ToastUtils.setCurrentModel(model);
        ToastUtils.setGravity2(gravity, xOffset, yOffset);
        targetView = ToastUtils.makeViewFromView(targetView);
        if (onClickListener != null) {
            targetView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置toast的模式
     */
    public static void setLightMode(boolean lightMode) {
        // The chosen model is used whenever a toast's model is NORMAL_MODEL and the top activity
        // is in neither override set.
        if (lightMode) {
            ToastUtils.setDefaultModel(ToastModel.LIGHT_MODEL);
        } else {
            ToastUtils.setDefaultModel(ToastModel.DARK_MODEL);
        }
    }


    /**
     * 用于设置自定义的toast
     *
     * @param layoutId
     */
    public static void showLayout(@LayoutRes int layoutId) {
        // Only TextView roots get model colors in ToastUtils, so other layouts keep their own
        // look.
        postLayout(layoutId, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }


    public static void showView(View view) {
        postView(view, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    public static void showDebug(final String debugMsg) {
        if (!DebugUtils.isDebugMode()) {
            return;
        }

        // Runs only in debug mode and with non-empty text; the debug drawable is used as a custom
        // background, which skips activity-based coloring.
        if (TextUtils.isEmpty(debugMsg)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.setCustomBackground(true);
                ToastUtils.setBackgroundRes(R.drawable.widget_toast_debug);
                ToastUtils.setGravity2(Gravity.CENTER, 0, 0);
                ((TextView) ToastUtils.makeViewFromLayout(R.layout.widget_toast_layout)).setText(debugMsg);
            }
        });
    }

    private static void postLayout(@LayoutRes int layoutId, int xOffset, int yOffset, int gravity, ToastModel model, View.OnClickListener onClickListener) {
        mainHandler.post(() -> showLayoutWithStyle(model, gravity, xOffset, yOffset, layoutId, onClickListener));
    }


    private static void postView(View targetView, int xOffset, int yOffset, int gravity, ToastModel model, View.OnClickListener onClickListener) {
        mainHandler.post(() -> showViewWithStyle(model, gravity, xOffset, yOffset, targetView, onClickListener));
    }

    public static void showTextWithModel(CharSequence msg, int xOffset, int yOffset, int gravity, ToastModel model) {
        showTextInternal(msg, xOffset, yOffset, gravity, model, null);
    }

    public static void showTextInternal(final CharSequence msg, int xOffset, int yOffset, int gravity, ToastModel model, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Text toasts are also dropped when DateUtils.INSTANCE.shouldSkip returns true for the
        // message string.
        if (DateUtils.INSTANCE.shouldSkip(msg.toString())) {
            return;
        }
        mainHandler.post(() -> showTextWithStyle(model, gravity, xOffset, yOffset, msg, onClickListener));
    }


    public static void showStringRes(@StringRes int resId) {
        // The string is resolved from application resources on the calling thread, so a bad resId
        // fails before anything is posted.
        showTextInternal(AppUtils.getApplication().getResources().getString(resId), 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }


    public static void showText(CharSequence msg) {
        showTextInternal(msg, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    public static void showString(String msg) {
        showTextInternal(msg, 0, 0, Gravity.CENTER, ToastModel.NORMAL_MODEL, null);
    }

    public static void showTextAt(String msg, int xOffset, int yOffset) {
        showTextWithModel(msg, xOffset, yOffset, Gravity.CENTER, ToastModel.NORMAL_MODEL);
    }

    public static void showStringResAt(@StringRes int resId, int xOffset, int yOffset) {
        // Unlike showTextAt, the offsets here are applied with bottom gravity rather than center.
        showTextWithModel(AppUtils.getApplication().getResources().getString(resId), xOffset, yOffset,
                Gravity.BOTTOM, ToastModel.NORMAL_MODEL);
    }


}
