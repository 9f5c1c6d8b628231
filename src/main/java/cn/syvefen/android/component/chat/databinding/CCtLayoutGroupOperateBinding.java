/*
 * Binds the group operate layout, giving callers typed access to its two text buttons and its
 * ConstraintLayout root. bind resolves btnApplyJoin and then btnChat by id, and if one is missing
 * it throws a NullPointerException naming the first absent id. Each inflate overload parses the
 * layout and then delegates to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutGroupOperateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnApplyJoin;

    @NonNull
    public final TextView btnChat;

    /**
     * Refers to the root view itself, not a separate child, so it is set whenever bind succeeds.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private CCtLayoutGroupOperateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApplyJoin,
            @NonNull TextView btnChat, @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.btnApplyJoin = btnApplyJoin;
        this.btnChat = btnChat;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call; the root is added to the parent
     * afterwards only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static CCtLayoutGroupOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupOperateBinding bind(@NonNull View rootView) {
        int id;
        // A break from either lookup skips the constructor call and goes to the throw, with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.btnApplyJoin;
            TextView btnApplyJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyJoin == null) {
                break missingId;
            }

            id = R.id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            // The container needs no lookup; this cast fails with ClassCastException if the
            // layout's root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new CCtLayoutGroupOperateBinding((ConstraintLayout) rootView, btnApplyJoin,
                    btnChat, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
