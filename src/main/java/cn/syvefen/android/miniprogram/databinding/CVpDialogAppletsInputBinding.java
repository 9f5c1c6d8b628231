/*
 * Binds the input dialog's layout: the root ConstraintLayout, exposed again as clRoot, the text
 * field and the panel beneath it. inflate builds the view tree, attaches it only on request, then
 * bind looks up the two children by id. bind fails fast with a NullPointerException that names the
 * first missing id.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

/** Typed handles to layout c_vp_dialog_applets_input: the mini program's input bar (the text field, the panel under it). */
public final class CVpDialogAppletsInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final EditText etInputView;
    @NonNull
    public final FrameLayout flContainer;

    private CVpDialogAppletsInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
                                         @NonNull EditText etInputView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.etInputView = etInputView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogAppletsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAppletsInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the layout's own root, not the parent;
        // attaching is then done by hand.
        View root = inflater.inflate(R.layout.c_vp_dialog_applets_input, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAppletsInputBinding bind(@NonNull View rootView) {
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;
        // id always holds the id last looked up, so the error names the view that was missing.
        int id = R.id.etInputView;
        EditText etInputView = rootView.findViewById(id);
        if (etInputView != null) {
            id = R.id.flContainer;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer != null) {
                return new CVpDialogAppletsInputBinding(clRoot, clRoot, etInputView, flContainer);
            }
        }
        // For example, if etInputView is found but flContainer is not, id is R.id.flContainer, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
