/*
 * Binds the dialog_exit_tuya_specify layout: its ConstraintLayout root and three required
 * TextViews, tv_cancel, tv_cancel_content and tv_confirm, are stored in final public fields.
 * Callers either inflate the layout here, optionally attaching it to a parent, or pass an existing
 * root to bind. Both routes end in the same id checks.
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

public final class DialogExitTuyaSpecifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancelContent;

    @NonNull
    public final TextView tvConfirm;

    private DialogExitTuyaSpecifyBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCancel, @NonNull TextView tvCancelContent, @NonNull TextView tvConfirm) {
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
    public static DialogExitTuyaSpecifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root has no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitTuyaSpecifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root; attaching is done by
        // addView only when asked.
        View root = inflater.inflate( R.layout.dialog_exit_tuya_specify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitTuyaSpecifyBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search lets the code after the block report exactly which view
        // was missing; if tv_cancel is absent, the other two ids are never searched.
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

            // This cast requires the layout root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new DialogExitTuyaSpecifyBinding((ConstraintLayout) rootView, tvCancel,
                    tvCancelContent, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
