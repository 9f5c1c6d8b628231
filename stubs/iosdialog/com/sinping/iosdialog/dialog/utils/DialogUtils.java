// Stand-in for com.sinping.iosdialog.dialog.utils.DialogUtils (the iOS-style dialog library):
// a message dialog with one OK button, and confirm dialogs (cancel / confirm) that report the
// choice to an OnBtnClick.
package com.sinping.iosdialog.dialog.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogUtils {

    /** The choice made in a confirm dialog. */
    public interface OnBtnClick {
        void sure();

        default void cancel() {
        }
    }

    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A confirm dialog with message, "取消" and "确定". */
    public static void showConfirmDialog(Context context, String message, OnBtnClick onBtnClick) {
        showConfirmDialog(context, "", "取消", "确定", message, onBtnClick);
    }

    /**
     * A confirm dialog with message, "取消" and "确定"; cancelable lets back close it (reported as
     * neither choice), canceledOnTouchOutside lets a tap outside close it.
     */
    public static void showConfirmDialog(Context context, String message, OnBtnClick onBtnClick,
                                         boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = showConfirmDialog(context, "", "取消", "确定", message, onBtnClick);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /** A confirm dialog with a title and a message, "取消" and "确定". */
    public static void showConfirmDialog(Context context, String title, String message, OnBtnClick onBtnClick) {
        showConfirmDialog(context, title, "取消", "确定", message, onBtnClick);
    }

    /** A confirm dialog with its own button texts; empty title or message are left out. */
    public static AlertDialog showConfirmDialog(Context context, String title, String cancelText, String confirmText,
                                         String message, OnBtnClick onBtnClick) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setNegativeButton(cancelText, (dialog, which) -> {
            if (onBtnClick != null) {
                onBtnClick.cancel();
            }
        });
        builder.setPositiveButton(confirmText, (dialog, which) -> {
            if (onBtnClick != null) {
                onBtnClick.sure();
            }
        });
        return builder.show();
    }
}
