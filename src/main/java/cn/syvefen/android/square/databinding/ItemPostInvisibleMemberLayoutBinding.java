/*
 * Binds item_post_invisible_member_layout, whose root is a ConstraintLayout holding a
 * RingAvatarView and a signature TextView, to typed fields. Instances come only from bind, called
 * either directly on an inflated view or through inflate. inflate inflates the layout, optionally
 * adds it to a parent, then binds it. bind checks itemAvatarView before itemSignature and throws
 * on the first one it cannot find.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class ItemPostInvisibleMemberLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot with its ConstraintLayout type; bind casts the given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.itemAvatarView. The assignment in bind casts the result to RingAvatarView,
     * so that id must name a view of this class or a subclass, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RingAvatarView itemAvatarView;

    /** 签名 */
    @NonNull
    public final TextView itemSignature;

    private ItemPostInvisibleMemberLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView itemAvatarView, @NonNull TextView itemSignature) {
        this.rootView = rootView;
        this.itemAvatarView = itemAvatarView;
        this.itemSignature = itemSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Otherwise, parent only supplies layout params to the inflated root.
     */
    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_invisible_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored in the local id before its lookup, so after a break the error path knows
     * which view was absent. Example: if only itemSignature is missing, id ends as
     * R.id.itemSignature and the message names it.
     */
    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.itemAvatarView;
            RingAvatarView itemAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarView == null) {
                break missingId;
            }

            id = R.id.itemSignature;
            TextView itemSignature = ViewBindings.findChildViewById(rootView, id);
            if (itemSignature == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new ItemPostInvisibleMemberLayoutBinding((ConstraintLayout) rootView,
                    itemAvatarView, itemSignature);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
