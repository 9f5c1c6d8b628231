/*
 * Binds the views of the c_ct_item_dice_role layout for direct access. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up five TextView children by id and, once
 * all are found, wraps them with the RelativeLayout root through the private constructor. A
 * missing child ends in a NullPointerException that names its id, and a root of another type fails
 * the cast to RelativeLayout, so no holder exists with a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemDiceRoleBinding implements ViewBinding {
    /**
     * Private because callers reach the root through getRoot, which ViewBinding requires; every
     * public field below is found by id beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvOr;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvRole;
    @NonNull
    public final TextView tvSum;

    private CCtItemDiceRoleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLeft, @NonNull TextView tvOr,
                                   @NonNull TextView tvRight, @NonNull TextView tvRole,
                                   @NonNull TextView tvSum) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvOr = tvOr;
        this.tvRight = tvRight;
        this.tvRole = tvRole;
        this.tvSum = tvSum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemDiceRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout parameters from, so the
        // root's own layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemDiceRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the inflated root instead of the parent,
        // while parent still supplies layout parameters. When attachToParent is true the view is
        // added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_dice_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemDiceRoleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_or;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            TextView tvSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSum == null) {
                break missingId;
            }

            return new CCtItemDiceRoleBinding((RelativeLayout) rootView, tvLeft, tvOr, tvRight,
                    tvRole, tvSum);
        }
        // id still holds the lookup that failed, so if only tv_sum is absent the message ends with
        // a name of the form package:id/tv_sum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
