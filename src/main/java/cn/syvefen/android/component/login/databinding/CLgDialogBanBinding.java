/*
 * Exposes the ban dialog's layout, a ConstraintLayout root with three TextViews, as fields.
 * inflate builds the tree and hands it to bind. bind looks up each child and throws on the first
 * one missing, or else returns the holder.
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

public final class CLgDialogBanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under the ID message rather than a tv_ name. All three field names here differ
     * from their layout IDs.
     */
    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvYes;

    /**
     * Private, so bind is the only way to obtain an instance.
     */
    private CLgDialogBanBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMessage, @NonNull TextView tvNo, @NonNull TextView tvYes) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgDialogBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogBanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches only through the explicit addView. A null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(R.layout.c_lg_dialog_ban, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogBanBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // If message is present but no is absent, id is R.id.no when the block is left. The error
        // then names no, and yes is never looked up.
        missingId: {
            id = R.id.message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.no;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.yes;
            TextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three children were found.
            return new CLgDialogBanBinding((ConstraintLayout) rootView, tvMessage, tvNo, tvYes);
        }
        // Reached only by a break. It reports the full resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
