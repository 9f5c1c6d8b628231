/*
 * Wraps the close-user item layout so callers reach its follow button text, avatar, mic sort text
 * and name through fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which checks the four children in the order btnFollow, ivAvatar, tvMicSort, tvName. The first
 * absent one stops the check and raises a NullPointerException naming it; otherwise a binding with
 * all four fields set is returned.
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

public final class CVpItemRoomCloseUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFollow;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvMicSort;

    @NonNull
    public final TextView tvName;

    private CVpItemRoomCloseUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow, @NonNull RingAvatarView ivAvatar, @NonNull TextView tvMicSort, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivAvatar = ivAvatar;
        this.tvMicSort = tvMicSort;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomCloseUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomCloseUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_room_close_user, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomCloseUserBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.btnFollow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // The lookup's generic result adapts to RingAvatarView; a view of another type under
            // this id makes the assignment throw ClassCastException.
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvMicSort;
            TextView tvMicSort = ViewBindings.findChildViewById(rootView, id);
            if (tvMicSort == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CVpItemRoomCloseUserBinding((ConstraintLayout) rootView, btnFollow, ivAvatar,
                    tvMicSort, tvName);
        }
        // Reached only by a break, with id left at the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
