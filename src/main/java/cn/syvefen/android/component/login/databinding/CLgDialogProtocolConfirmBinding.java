/*
 * Inflates the protocol-confirm dialog layout and exposes its confirm button, title and content as
 * typed final TextView fields under a ConstraintLayout root. Callers can use inflate, which turns
 * the layout into views and then hands the root to bind. They can also call bind directly on a
 * tree already inflated from this layout. bind looks up each child ID in turn and either returns
 * an instance with every field set or throws, so no binding holds a null view.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

public final class CLgDialogProtocolConfirmBinding implements ViewBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CLgDialogProtocolConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgDialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_dialog_protocol_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogProtocolConfirmBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so that, on failure, the message names the ID that
        // was actually missing.
        int i = R.id.btnConfirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (btnConfirm != null) {
            i = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvContent != null) {
                i = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvTitle != null) {
                    return new CLgDialogProtocolConfirmBinding((ConstraintLayout) rootView, btnConfirm, tvContent, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
