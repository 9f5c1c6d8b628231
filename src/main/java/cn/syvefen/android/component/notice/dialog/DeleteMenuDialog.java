/*
 * Shows a bottom-sheet menu with a delete button and a cancel button, and passes each tap to every
 * registered listener along with the dialog. Listeners go into a list that is created on the first
 * add. Listeners fire in the order they were added. The dialog does not close itself on either
 * tap, so a listener must dismiss it. onDestroy drops the list, so the dialog stops holding its
 * listeners.
 */
package cn.syvefen.android.component.notice.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DeleteMenuDialog extends BaseBottomSheetDialogFragment {
    private List<CommunicateDialogActionListener> listeners;

    /**
     * onCancel receives the dialog as a plain DialogFragment, and onDeleteButtonClick receives the
     * concrete menu.
     */
    public interface CommunicateDialogActionListener {
        void onCancel(DialogFragment dialogFragment);

        void onDeleteButtonClick(DeleteMenuDialog deleteMenuDialog);
    }

    /**
     * A null list means no listener was ever added, or the dialog was destroyed, so the tap is
     * ignored.
     */
    private void notifyDeleteClicked(View view) {
        List<CommunicateDialogActionListener> list = this.listeners;
        if (list != null) {
            for (CommunicateDialogActionListener communicateDialogActionListener : list) {
                communicateDialogActionListener.onDeleteButtonClick(this);
            }
        }
    }

    private void notifyCancelClicked(View view) {
        List<CommunicateDialogActionListener> list = this.listeners;
        if (list != null) {
            for (CommunicateDialogActionListener communicateDialogActionListener : list) {
                communicateDialogActionListener.onCancel(this);
            }
        }
    }

    public static DeleteMenuDialog newInstance() {
        return new DeleteMenuDialog();
    }

    /**
     * The same listener can be added more than once and is then called once per add.
     */
    public void addActionListener(CommunicateDialogActionListener communicateDialogActionListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(communicateDialogActionListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_ct_dialog_delete_menu;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btn_delete_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DeleteMenuDialog.this.notifyDeleteClicked(view2);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DeleteMenuDialog.this.notifyCancelClicked(view2);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list so listeners, which often refer to their screens, are not held after the
        // fragment is destroyed.
        this.listeners = null;
    }
}
