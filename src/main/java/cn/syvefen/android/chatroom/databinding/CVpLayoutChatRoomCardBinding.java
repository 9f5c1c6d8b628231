/*
 * Gives typed, final references to the views of the c_vp_layout_chat_room_card layout, whose root
 * is a ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind
 * finds nine required descendants by id in a fixed order and creates the binding through the
 * private constructor only when all of them exist. A missing view ends in an exception naming it,
 * never a binding with null fields; rootView and rootContainer are one object.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

public final class CVpLayoutChatRoomCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final TextView btnChat;
    @NonNull
    public final TextView btnFollow;
    @NonNull
    public final TextView btnNotify;
    @NonNull
    public final CommonChatRoomView chatRoomView;
    @NonNull
    public final ConstraintLayout layoutUser;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRoomId;

    /**
     * Private; only bind calls it, after all nine lookups have succeeded, and bind passes rootView
     * for both rootView and rootContainer.
     */
    private CVpLayoutChatRoomCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull TextView btnChat, @NonNull TextView btnFollow,
            @NonNull TextView btnNotify, @NonNull CommonChatRoomView chatRoomView,
            @NonNull ConstraintLayout layoutUser, @NonNull LinearLayout llButton,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView tvName,
            @NonNull TextView tvRoomId) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnChat = btnChat;
        this.btnFollow = btnFollow;
        this.btnNotify = btnNotify;
        this.chatRoomView = chatRoomView;
        this.layoutUser = layoutUser;
        this.llButton = llButton;
        this.rootContainer = rootContainer;
        this.tvName = tvName;
        this.tvRoomId = tvRoomId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout; the same instance is also exposed as
        // rootContainer.
        return rootView;
    }

    @NonNull
    public static CVpLayoutChatRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutChatRoomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, the parent only supplies the root's layout params here. Attaching is done by
        // the addView below, so that bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_layout_chat_room_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutChatRoomCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.avatarView;
            // findChildViewById looks below rootView. Null means the layout has no descendant with
            // this id, which ends the block with id still set to R.id.avatarView.
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnFollow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.btnNotify;
            TextView btnNotify = ViewBindings.findChildViewById(rootView, id);
            if (btnNotify == null) {
                break missingId;
            }

            id = R.id.chatRoomView;
            CommonChatRoomView chatRoomView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomView == null) {
                break missingId;
            }

            id = R.id.layoutUser;
            ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.llButton;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            // The root carries this id itself, so it comes from a cast of rootView instead of a
            // child search. A root of another class throws ClassCastException here, before tvName
            // and tvRoomId are looked up.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRoomId;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            return new CVpLayoutChatRoomCardBinding((ConstraintLayout) rootView, avatarView, btnChat,
                    btnFollow, btnNotify, chatRoomView, layoutUser, llButton, rootContainer, tvName,
                    tvRoomId);
        }
        // Example: if both btnFollow and tvName are missing, the break at the btnFollow check
        // leaves id = R.id.btnFollow. Only that view is named, in the package:id/entry form
        // returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
