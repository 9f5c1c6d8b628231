// Stand-in for com.sinping.iosdialog.dialog.utils.DialogUtils (the iOS-style dialog library):
// a message dialog with one OK button.
package com.sinping.iosdialog.dialog.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
