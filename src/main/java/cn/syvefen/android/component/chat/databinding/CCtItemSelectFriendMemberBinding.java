/*
 * Gives typed access to the views of the c_ct_item_select_friend_member layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind, and bind
 * is also the entry point for a root that was inflated elsewhere. bind looks up eleven child views
 * by resource id in a fixed order, reuses the root itself as the container field, and hands all
 * twelve references to the private constructor. A missing child stops the bind with a
 * NullPointerException naming the first absent id, so a binding object exists only with every
 * field non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so
 * one binding keeps pointing at the same views for as long as it is held.
 */
public final class CCtItemSelectFriendMemberBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final GifImageView conversationSoulmate;
    /**
     * Same object as rootView: bind fills it by casting the root, not by searching the root's
     * children.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivEnter;
    @NonNull
    public final ImageView ivSsr;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final EmojiTextView message;
    @NonNull
    public final TextView name;
    @NonNull
    public final View split;

    /**
     * Stores the references as given; every null check has already happened in bind.
     */
    private CCtItemSelectFriendMemberBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RingAvatarView avatar,
                                             @NonNull FrameLayout avatarContainer,
                                             @NonNull ImageView checkBox,
                                             @NonNull GifImageView conversationSoulmate,
                                             @NonNull ConstraintLayout container,
                                             @NonNull ImageView ivBirth,
                                             @NonNull ImageView ivEnter,
                                             @NonNull ImageView ivSsr,
                                             @NonNull ImageView ivVip,
                                             @NonNull EmojiTextView message,
                                             @NonNull TextView name,
                                             @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.conversationSoulmate = conversationSoulmate;
        this.container = container;
        this.ivBirth = ivBirth;
        this.ivEnter = ivEnter;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): with no parent, the inflated root gets no
     * parent-derived layout params and stays detached until the caller adds it.
     */
    @NonNull
    public static CCtItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static CCtItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false lets LayoutInflater build layout params
        // from that parent while still returning the layout root itself, so bind receives the
        // right view and addView below attaches it once.
        View root = inflater.inflate(R.layout.c_ct_item_select_friend_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout: a root of another type passes the first four lookups
     * and then fails the cast for container with a ClassCastException.
     */
    @NonNull
    public static CCtItemSelectFriendMemberBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor and
        // falling through to the exception below; reaching the return means every lookup
        // succeeded.
        missingId:
        {
            id = R.id.avatar;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when no child carries the id.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.conversation_soulmate;
            GifImageView conversationSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (conversationSoulmate == null) {
                break missingId;
            }

            // No lookup here, so id keeps the previous value; this step cannot break out of the
            // block.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.ivEnter;
            ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.ivSsr;
            ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivSsr == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.message;
            EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            return new CCtItemSelectFriendMemberBinding((ConstraintLayout) rootView, avatar,
                    avatarContainer, checkBox, conversationSoulmate, container, ivBirth, ivEnter,
                    ivSsr, ivVip, message, name, split);
        }
        // Example: if avatar, avatar_container and check_box are found but conversation_soulmate
        // is not, id still holds R.id.conversation_soulmate and the message ends with that id's
        // full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
