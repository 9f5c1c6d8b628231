/*
 * Gives typed access to the edit_layout_edittext_with_del layout: a FrameLayout root with an
 * EditText and an ImageView. Callers inflate through either overload, both of which end in bind,
 * or call bind on a tree that already exists. bind fails with a NullPointerException naming the
 * first of the two ids it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class EditLayoutEdittextWithDelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivContentDel;

    private EditLayoutEdittextWithDelBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etContent, @NonNull ImageView ivContentDel) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivContentDel = ivContentDel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLayoutEdittextWithDelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The view is created detached, and the caller
        // must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLayoutEdittextWithDelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the FrameLayout root rather than parent. Attaching
        // happens afterwards through addView, so the binding still wraps that root.
        View root = inflater.inflate(R.layout.edit_layout_edittext_with_del, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLayoutEdittextWithDelBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.ivContentDel;
            ImageView ivContentDel = ViewBindings.findChildViewById(rootView, id);
            if (ivContentDel == null) {
                break missingId;
            }

            return new EditLayoutEdittextWithDelBinding((FrameLayout) rootView, etContent,
                    ivContentDel);
        }
        // If etContent is found but ivContentDel is absent, id is R.id.ivContentDel and that name
        // is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
