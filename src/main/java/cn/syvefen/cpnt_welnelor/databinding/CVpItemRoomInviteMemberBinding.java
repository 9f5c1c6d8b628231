/*
 * Exposes the invite-member item layout's six views, avatar, invite button, friend name, intimacy
 * view, divider and source text, as fields of one object. Either inflate overload builds
 * R.layout.c_vp_item_room_invite_member and delegates to bind, which can also be called on an
 * existing tree. bind checks the ids in declaration order; the first one absent ends the search
 * with a NullPointerException carrying its resource name, so a returned binding holds all six
 * views.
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
import cn.syvefen.android.platform.view.RingIntimacyView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemRoomInviteMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final RingIntimacyView intimacy;

    /**
     * Declared as plain View, so the element under split may be of any view type.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvFrom;

    /**
     * Argument order must match the call in bind; several share the TextView type, so a swap would
     * compile but bind the wrong view.
     */
    private CVpItemRoomInviteMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull TextView btnInvite, @NonNull TextView friendName, @NonNull RingIntimacyView intimacy, @NonNull View split, @NonNull TextView tvFrom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.split = split;
        this.tvFrom = tvFrom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is never attached here even when attachToParent is true; the parent only
        // supplies layout params and the add happens below.
        View root = inflater.inflate(R.layout.c_vp_item_room_invite_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomInviteMemberBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.intimacy;
            // A view of another type under this id fails the assignment with ClassCastException.
            RingIntimacyView intimacy = ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            return new CVpItemRoomInviteMemberBinding((ConstraintLayout) rootView, avatar, btnInvite,
                    friendName, intimacy, split, tvFrom);
        }
        // Only a break gets here, so id is whichever lookup returned null first, for example
        // R.id.intimacy when the first three succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
