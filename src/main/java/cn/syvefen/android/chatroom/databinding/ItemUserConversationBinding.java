/*
 * Binds the item_user_conversation layout, whose root is a ConstraintLayout, to seven typed child
 * views, including a RingAvatarView and a RingIntimacyView. Either inflate overload builds the
 * view tree and hands its root to bind, and bind can also wrap a tree created elsewhere. bind
 * resolves the children one at a time in a fixed order and stops at the first one that is absent.
 * As a result a binding is only ever constructed with every field set, and a failure reports
 * exactly one ID.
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

/**
 * Function: ItemUserConversationBinding View Binding
 */
public final class ItemUserConversationBinding implements ViewBinding {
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
    public final ImageView ivSelect;
    /**
     * Typed as plain View, so bind does no cast for it and a view of any class with this ID is
     * accepted.
     */
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvFrom;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView      The always non-{@code null} {@link View} in the ViewBinding.
     * @param avatar        The field in this ViewBinding.
     * @param btnInvite     The field in this ViewBinding.
     * @param friendName    The field in this ViewBinding.
     * @param intimacy      The field in this ViewBinding.
     * @param ivSelect      The field in this ViewBinding.
     * @param split         The field in this ViewBinding.
     * @param tvFrom        The field in this ViewBinding.
     */
    private ItemUserConversationBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RingAvatarView avatar, @NonNull TextView btnInvite,
                                             @NonNull TextView friendName, @NonNull RingIntimacyView intimacy,
                                             @NonNull ImageView ivSelect, @NonNull View split,
                                             @NonNull TextView tvFrom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.ivSelect = ivSelect;
        this.split = split;
        this.tvFrom = tvFrom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the root element are not turned into
        // layout params, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserConversationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching makes the root pick up layout params that fit
        // that parent. Adding it to the parent is left to the attachToParent branch.
        View root = inflater.inflate(R.layout.item_user_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserConversationBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup, so that after a break the thrown message can name
        // the view that was not found.
        int id;
        missingId:
        {
            // Lookups run in this order. For example, if both avatar and tv_from are absent, the
            // break happens at avatar, and only avatar's name appears in the exception.
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.intimacy;
            RingIntimacyView intimacy = (RingIntimacyView) ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.split;
            // No cast here because the split field is a plain View.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even
            // when every child was found.
            return new ItemUserConversationBinding((ConstraintLayout) rootView, avatar, btnInvite,
                    friendName, intimacy, ivSelect, split, tvFrom);
        }
        // Reached only via a break. getResourceName converts the numeric ID held in id into its
        // full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
