/*
 * Shows a fixed-size confirm dialog whose message and optional button labels come from the
 * arguments under the keys content, confirm and cancel, and reports which button was tapped to the
 * listener.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.lib.sensetime.R;

public class ConfirmDialogFragment extends BaseDialogFragment {

    private OnClickListener listener;

    @Override
    protected View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.c_pt_dialog_confirm, container, false);

        // One handler serves both buttons. It calls dismiss first, then onConfirm or onCancel by
        // view ID, so with a null listener a tap just closes the dialog.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int i = v.getId();
                if (i == R.id.tv_confirm) {
                    if (listener != null) {
                        listener.onConfirm();
                    }

                } else if (i == R.id.tv_cancel) {
                    if (listener != null) {
                        listener.onCancel();
                    }

                }
            }
        };

        // Requires non-null arguments. An empty or absent label leaves the layout's default button
        // text.
        String confirm = getArguments().getString("confirm");
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        String cancel = getArguments().getString("cancel");
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvConfirm.setOnClickListener(click);
        tvCancel.setOnClickListener(click);

        String content = getArguments().getString("content");
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Set unconditionally, so a missing content key shows an empty message.
        tvContent.setText(content);

        return view;
    }

    /**
     * Height and width come from the x294 and x562 dimension resources.
     */
    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }

    @Override
    protected int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

}
