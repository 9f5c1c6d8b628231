/*
 * Confirms leaving a chat whose content is empty, with a leave button and a say-hello button. Each
 * tap first goes to an optional callback, and the dialog closes itself unless the callback reports
 * that it handled the tap.
 */
package cn.syvefen.android.component.chat.dialog;

import android.view.View;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.dialog.BaseDialogFragment;

/**
 * 聊天内容为空，点击退出聊天 提示框
 */
public class LeaveOnChatContentEmptyDialog extends BaseDialogFragment {

    /**
     * Optional; when it is null, both buttons just close the dialog.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_ct_layout_dialog_im_leave_on_chat_content_empty;
    }

    @Override
    protected void initViews(View contentView) {
        rootView.findViewById(R.id.tv_leave).setOnClickListener(this);
        rootView.findViewById(R.id.tv_say_hello).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_leave) {
            // A true return means the callback has taken over and the dialog stays open.
            // dismissAllowingStateLoss avoids the exception a plain dismiss would throw after the
            // host's state has been saved.
            if (callback==null || !callback.onClickLeaveBtn(this)){
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.tv_say_hello) {
            if (callback==null || !callback.onClickSayHiBtn(this)){
                dismissAllowingStateLoss();
            }
        }
    }

    public interface Callback {
        boolean onClickLeaveBtn(LeaveOnChatContentEmptyDialog dialog);
        boolean onClickSayHiBtn(LeaveOnChatContentEmptyDialog dialog);
    }
}
