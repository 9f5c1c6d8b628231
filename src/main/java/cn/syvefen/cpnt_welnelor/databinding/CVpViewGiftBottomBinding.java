/*
 * Gives typed access to the gift bottom layout: two ring avatars and a description text under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which finds each child by
 * id and throws a NullPointerException naming the first one missing. Because of this, a
 * constructed binding always holds all three views.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewGiftBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView leftAvatar;
    @NonNull
    public final RingAvatarView rightAvatar;
    @NonNull
    public final TextView tvDesc;

    private CVpViewGiftBottomBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView leftAvatar, @NonNull RingAvatarView rightAvatar, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.tvDesc = tvDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewGiftBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewGiftBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not allowed to attach. addView attaches only when requested, and it
        // needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.c_vp_view_gift_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewGiftBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is leftAvatar, rightAvatar, tvDesc. Both avatars have the same
            // class, so only their ids tell them apart, and swapping the ids in the layout would
            // swap the fields with no error.
            id = R.id.leftAvatar;
            RingAvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.rightAvatar;
            RingAvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new CVpViewGiftBottomBinding((ConstraintLayout) rootView, leftAvatar, rightAvatar,
                    tvDesc);
        }
        // id still holds the lookup that returned null, so the message names that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
