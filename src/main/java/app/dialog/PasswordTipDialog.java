/*
 * Shows a one-button tip dialog when a password fails a strength rule. The static checkPassword
 * applies the rule and, on failure, builds the dialog, sets its message and shows it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.window.GuideDialogBase;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * 密码安全强度弱提示弹窗
 */
public class PasswordTipDialog extends GuideDialogBase {
    public PasswordTipDialog(@NonNull Context context) {
        super(context, R.layout.dialog_password_tip);
        setBgTransparent();
    }

    /**
     * 校验密码强度，不符合时弹出提示
     * @return true表示密码符合要求
     */
    public static boolean checkPassword(Activity activity,String password,String message){
        // A null password fails without showing the dialog.
        if (password == null)
            return false;
        // range counts how many of three classes appear: letters, digits and anything else, with
        // whitespace counting as anything else. Example: "abc12345" has two classes and 8
        // non-space characters, so it passes; "abcdefgh" has one class and fails.
        int range = 0;

        if (password.length() != password.replaceAll("[a-zA-Z]", "").length())
            range++;
        if (password.length() != password.replaceAll("[0-9]", "").length())
            range++;
        if (password.length() != password.replaceAll("[^a-zA-Z0-9]", "").length())
            range++;

        if (password.replaceAll("\\s", "").length() < 8 || range < 2) {
            new PasswordTipDialog(activity).setMessage(message).show();
            return false;
        }
        return true;
    }
    private void onCancelClick(View view) {
        dismiss();
    }
    @Override
    public int getIdentity() {
        return 23;
    }
    private void bindContent(String message, final Dialog dialog) {
        final TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(message);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> onCancelClick(v));
    }
    /**
     * Registers bindContent through setConfig; it puts message in tv_title and makes tv_confirm
     * dismiss the dialog.
     */
    public Dialog setMessage(String message) {
        setConfig(dialog -> bindContent(message, dialog), false);
        return this;
    }
}
