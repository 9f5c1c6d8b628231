/*
 * Forwards each toast request to ToastPresenter: resource ids go to showStringRes or showLayout,
 * views to showView, CharSequences to showText, and Strings to showString. These are static
 * pass-throughs with no state of their own.
 */
package app.util2;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cn.syvefen.lib.widget.toast.ToastPresenter;

public class ToastUtils {
    public static void showStringResToast(@StringRes int resId) {
        ToastPresenter.showStringRes(resId);
    }

    public static void showLayoutResToast(Context context, @LayoutRes int layoutId, int duration) {
        ToastPresenter.showLayout(layoutId);
    }

    public static void showViewToast(Context context,View v, int duration) {
        ToastPresenter.showView(v);
    }

    public static void showText(CharSequence msg) {
        ToastPresenter.showText(msg);
    }

    public static void showTextFor(CharSequence msg, int duration) {
        ToastPresenter.showText(msg);
    }

    public static void showFormattedTextFor(String message, int duration, Object... objs) {
        ToastPresenter.showString(message);
    }

    public static void showFormattedText(String message, Object... objs) {
        ToastPresenter.showString(message);
    }

    public static void showLayoutRes(@LayoutRes int layoutId) {
        ToastPresenter.showLayout(layoutId);
    }

    public static void showCharSequence(CharSequence cs) {
        ToastPresenter.showText(cs);
    }

    public static void showTextWithLength(CharSequence msg, int duration) {
        ToastPresenter.showText(msg);
    }
}
