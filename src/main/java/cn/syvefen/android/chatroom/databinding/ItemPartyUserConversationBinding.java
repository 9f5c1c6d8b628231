/*
 * Binds the item_party_user_conversation layout: a ConstraintLayout root with seven children. They
 * are an avatar, an invite text, a friend name, an intimacy view, gender and select icons, and a
 * split view. Both inflate overloads delegate to bind. bind resolves the children in a fixed order
 * and stops at the first one absent, throwing with its id name. Otherwise it builds the binding,
 * whose public fields keep the views found at that moment. getRoot returns the ConstraintLayout.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.platform.view.RingIntimacyView;

public final class ItemPartyUserConversationBinding implements ViewBinding {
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

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Typed as plain View, so any view type under the split id is accepted.
     */
    @NonNull
    public final View split;

    private ItemPartyUserConversationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView btnInvite,
            @NonNull TextView friendName, @NonNull RingIntimacyView intimacy,
            @NonNull ImageView ivGender, @NonNull ImageView ivSelect, @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.ivGender = ivGender;
        this.ivSelect = ivSelect;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartyUserConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartyUserConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params. With
        // attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_party_user_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartyUserConversationBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out here with id set to the id just tried. The return at the
        // end of the block means the code after it runs only on failure.
        missingId: {
            id = R.id.avatar;
            // The target type comes from the assignment, so a view with this id that is not a
            // RingAvatarView throws ClassCastException instead of being reported as missing.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            // Lookups stop at the first miss. For example, if btn_invite and ivSelect are both
            // absent, the loop breaks at btn_invite and the message names only btn_invite.
            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.intimacy;
            // Like the avatar, a view of the wrong type under the intimacy id fails on the
            // assignment with ClassCastException.
            RingIntimacyView intimacy = ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.split;
            // Since split is a plain View, any view with this id passes; only its absence breaks
            // out.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; all seven children are non-null
            // at this point.
            return new ItemPartyUserConversationBinding((ConstraintLayout) rootView, avatar,
                    btnInvite, friendName, intimacy, ivGender, ivSelect, split);
        }
        // The message carries the resource name of the first missing id, so the failing view can
        // be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
