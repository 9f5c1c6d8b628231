/*
 * Gives typed access to the c_ct_item_msg_base_container layout: its ConstraintLayout root and a
 * single child view, tvMask. Both inflate overloads end in bind. bind either throws a
 * NullPointerException naming tvMask's id or casts the root and returns the holder.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemMsgBaseContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View tvMask;

    private CCtItemMsgBaseContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View tvMask) {
        this.rootView = rootView;
        this.tvMask = tvMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_msg_base_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding bind(@NonNull View rootView) {
        int id = R.id.tvMask;
        View tvMask = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, no labeled block is needed; the failure is raised inline
        // with the same message format used for multiple children.
        if (tvMask == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs after the lookup, so a root of another class raises a
        // ClassCastException only once tvMask has been found.
        return new CCtItemMsgBaseContainerBinding((ConstraintLayout) rootView, tvMask);
    }
}
