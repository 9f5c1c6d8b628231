/*
 * Binds the dialog_exit_tuya layout to typed fields: a ConstraintLayout root plus three TextViews
 * found by id (tv_cancel, tv_cancel_content, tv_confirm). inflate builds the view tree, optionally
 * attaches it, and then hands the root to bind. bind is the only caller of the private
 * constructor, so every binding has all three views set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class DialogExitTuyaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancelContent;

    @NonNull
    public final TextView tvConfirm;

    private DialogExitTuyaBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCancel, @NonNull TextView tvCancelContent, @NonNull TextView tvConfirm) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvCancelContent = tvCancelContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogExitTuyaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitTuyaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, because attach true would return
        // parent instead of the layout root that bind casts.
        View root = inflater.inflate( R.layout.dialog_exit_tuya, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitTuyaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cancel, cancel content, confirm, and the first null breaks out
        // with id still holding that view's id. For example, a layout lacking only tv_confirm
        // fails after the first two succeed, and the message names tv_confirm.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_cancel_content;
            TextView tvCancelContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelContent == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new DialogExitTuyaBinding((ConstraintLayout) rootView, tvCancel, tvCancelContent,
                    tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
