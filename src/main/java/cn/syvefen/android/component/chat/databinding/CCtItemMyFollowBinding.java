/*
 * Holds typed references to the views of the c_ct_item_my_follow layout: a ConstraintLayout root
 * and thirteen child views found by id. Both inflate overloads end in bind. bind checks the
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * its id. One field, container, is not looked up at all: it is the root itself, so container and
 * getRoot return the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * The only constructor is private and is called from bind after every lookup succeeds, so each
 * public field is non-null for the life of the object.
 */
public final class CCtItemMyFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    /**
     * This is the same instance as rootView, not a separate child; changes made through container
     * also apply to the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GifImageView conversationSoulmate;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final ImageView ivDustMask;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final TextView name;

    /**
     * This field is a plain View, so any class of view under the split id satisfies the lookup.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvCare;

    @NonNull
    public final TextView tvLabel;

    /**
     * The parameter order must match the call in bind. Five ImageView parameters sit next to each
     * other, so a swap among them would compile and wire the wrong views.
     */
    private CCtItemMyFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar,
            @NonNull RelativeLayout avatarContainer,
            @NonNull ConstraintLayout container,
            @NonNull GifImageView conversationSoulmate,
            @NonNull ImageView ivBirth,
            @NonNull ImageView ivDustMask,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivSsr,
            @NonNull ImageView ivVip,
            @NonNull EmojiTextView message,
            @NonNull TextView name,
            @NonNull View split,
            @NonNull TextView tvCare,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.container = container;
        this.conversationSoulmate = conversationSoulmate;
        this.ivBirth = ivBirth;
        this.ivDustMask = ivDustMask;
        this.ivMore = ivMore;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.split = split;
        this.tvCare = tvCare;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build LayoutParams; attachToRoot stays false so the returned view
        // is the layout root, which bind needs.
        View root = inflater.inflate(R.layout.c_ct_item_my_follow, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemMyFollowBinding bind(@NonNull View rootView) {
        // id is kept outside the block so the error code after it can name the lookup that failed.
        int id;
        // Any failed lookup breaks out of this block with id still set to that view's id. Example:
        // if iv_dust_mask is absent, id equals R.id.iv_dust_mask when control leaves, and ivMore
        // onward is skipped.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            // findChildViewById searches only descendants and never matches the root, so the view
            // that stands for the whole item is taken by casting rootView directly. A root that is
            // not a ConstraintLayout fails here with a ClassCastException, before the remaining
            // children are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.conversation_soulmate;
            GifImageView conversationSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (conversationSoulmate == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_dust_mask;
            ImageView ivDustMask = ViewBindings.findChildViewById(rootView, id);
            if (ivDustMask == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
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

            id = R.id.tvCare;
            TextView tvCare = ViewBindings.findChildViewById(rootView, id);
            if (tvCare == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once (through container) as the
            // container field, so both fields refer to one view.
            return new CCtItemMyFollowBinding((ConstraintLayout) rootView, avatar, avatarContainer,
                    container, conversationSoulmate, ivBirth, ivDustMask, ivMore, ivSsr, ivVip,
                    message, name, split, tvCare, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break. getResourceName gives the full resource name of the id that
        // failed, and the exception keeps bind from ever returning a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
