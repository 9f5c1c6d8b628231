/*
 * Binds the room invite-member row. inflate loads the layout, and bind finds six required views
 * below the ConstraintLayout root, two of them custom view classes from other packages, then wraps
 * them with the root. Lookups run in a fixed order and stop at the first missing id, which is
 * named in the NullPointerException. After construction every public field refers to a view that
 * was found.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.RingIntimacyView;

public final class CCtItemRoomInviteMemberBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final TextView btnInvite;
    @NonNull
    public final TextView friendName;
    @NonNull
    public final RingIntimacyView intimacy;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as a plain View because bind stores whatever view carries the split id without
     * casting it, so any view class is accepted there.
     */
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvFrom;

    private CCtItemRoomInviteMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull TextView btnInvite, @NonNull TextView friendName, @NonNull RingIntimacyView intimacy, @NonNull View split, @NonNull TextView tvFrom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.split = split;
        this.tvFrom = tvFrom;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters but attaches only through the explicit
        // addView. A true attachToParent with a null parent fails at that call.
        View root = inflater.inflate(R.layout.c_ct_item_room_invite_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding bind(@NonNull View rootView) {
        // Each lookup result is cast right away. A view with the right id but a different class
        // throws ClassCastException rather than the missing-id NullPointerException.
        int i = R.id.avatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
        if (ringAvatarView != null) {
            i = R.id.btn_invite;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.friend_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    i = R.id.intimacy;
                    RingIntimacyView ringIntimacyView = (RingIntimacyView) ViewBindings.findChildViewById(rootView, i);
                    if (ringIntimacyView != null) {
                        i = R.id.split;
                        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                        if (findChildViewById != null) {
                            i = R.id.tv_from;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView3 != null) {
                                // The root is cast only here, after all six lookups, so a root of
                                // the wrong type surfaces as ClassCastException only when every
                                // child was found.
                                return new CCtItemRoomInviteMemberBinding((ConstraintLayout) rootView, ringAvatarView, textView, textView2, ringIntimacyView, findChildViewById, textView3);
                            }
                        }
                    }
                }
            }
        }
        // i names the first lookup that returned null. For example, if intimacy is absent, the
        // message ends with that id's resource name, and split and tv_from are never searched.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
