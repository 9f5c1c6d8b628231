/*
 * Shows a titled two-button Dialog inflated from dlg_with_title and reports clicks to a
 * DlgClickListener as position 1 for left and 2 for right. The dialog is not cancelable, so it
 * closes only when the listener or other code dismisses the Dialog it receives. A call made off
 * the main thread is logged as a client error but still proceeds.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.cynevel.insight.log.core.SLogHolder;

import com.syvefen.android.client.component.middle.platform.R;

public class DialogUtil {
    /**
     * Maps view ids to positions, left to 1 and right to 2, and ignores clicks on any other view;
     * the dialog is not dismissed here.
     */
    private static void onButtonClick(final DlgClickListener dlgClickListener, final Dialog dialog, final View view) {
        int id = view.getId();
        if (id == R.id.dlg_with_title_left) {
            dlgClickListener.onClick(1, dialog);
        } else if (id == R.id.dlg_with_title_right) {
            dlgClickListener.onClick(2, dialog);
        }
    }

    /**
     * @param activity
     * @param title    弹窗标题
     * @param msg      弹窗内容
     * @param btnName  左侧按钮文案
     * @param btnName2 右侧按钮文案
     */
    public static Dialog showDialog(final Activity activity, final String title, final String msg, String btnName, String btnName2, final DlgClickListener dlgClickListener) {
        // Wrong-thread use is only logged, with code 100709001 and the title prepended to the
        // message; building and showing continue.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(
                    100709001,
                    title + "DialogUtil showDialog on wrong thread " + Thread.currentThread().getName()
            );
        }
        final Dialog dialog = new Dialog(activity, R.style.ThemeDialog);
        View dlg = LayoutInflater.from(activity).inflate(R.layout.dlg_with_title, null);

        TextView tit = dlg.findViewById(R.id.dlg_with_title_title);
        TextView message = dlg.findViewById(R.id.dlg_with_title_msg);
        TextView btn1 = dlg.findViewById(R.id.dlg_with_title_left);
        TextView btn2 = dlg.findViewById(R.id.dlg_with_title_right);

        tit.setText(title);
        message.setText(msg);
        btn1.setText(btnName);
        btn2.setText(btnName2);
        // One listener serves both buttons; onButtonClick tells them apart by view id.
        View.OnClickListener onClickListener = (View v) -> DialogUtil.onButtonClick(dlgClickListener, dialog, v);
        btn1.setOnClickListener(onClickListener);
        btn2.setOnClickListener(onClickListener);

        dialog.setContentView(dlg);

        dialog.setCancelable(false);
        // When the activity is finishing, the built dialog is never shown and null is returned, so
        // callers must handle null.
        if (activity.isFinishing()) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    public interface DlgClickListener {
        void onClick(int pos, Dialog dialog);
    }
}
