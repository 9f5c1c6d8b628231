/*
 * Binds layout c_usr_item_usercenter_follow, a ConstraintLayout with twelve required children of
 * mixed types: avatar, text, emoji text, GIF and image views, and a plain View. inflate creates
 * the tree and hands it to bind. bind looks up each child by id in a fixed order and stops at the
 * first one missing. Only when all twelve are found does it build the binding, whose final public
 * fields give callers direct access to each child.
 */
package cn.syvefen.android.component.home.databinding;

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
import cn.syvefen.android.component.home.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

public final class CUsrItemUsercenterFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final GifImageView conversationSoulmate;

    @NonNull
    public final ImageView ivBirth;

    /**
     * ivChat is typed TextView. Treating it as an ImageView would not compile against this field.
     */
    @NonNull
    public final TextView ivChat;

    @NonNull
    public final ImageView ivDustMask;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rankNumber;

    /**
     * split is a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View split;

    /**
     * Arguments must arrive in this exact order. Several adjacent parameters share a type, for
     * example ivDustMask, ivSsr and ivVip are all ImageView, so a swap would compile and silently
     * bind the wrong views.
     */
    private CUsrItemUsercenterFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView chatText,
            @NonNull GifImageView conversationSoulmate, @NonNull ImageView ivBirth,
            @NonNull TextView ivChat, @NonNull ImageView ivDustMask, @NonNull ImageView ivSsr,
            @NonNull ImageView ivVip, @NonNull EmojiTextView message, @NonNull TextView name,
            @NonNull TextView rankNumber, @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.chatText = chatText;
        this.conversationSoulmate = conversationSoulmate;
        this.ivBirth = ivBirth;
        this.ivChat = ivChat;
        this.ivDustMask = ivDustMask;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.rankNumber = rankNumber;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUsercenterFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUsercenterFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params only. Attachment happens below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_usercenter_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUsercenterFollowBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        // Every lookup first stores its id, then breaks out on null. The code after the block
        // therefore always knows which required child was missing.
        missingId: {
            id = R.id.avatar;
            // findChildViewById infers its return type from the variable. A view of a different
            // class under this id fails at this assignment with ClassCastException.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.chat_text;
            TextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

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

            // The ids mix underscore and camelCase spellings. Each must match the layout's id
            // exactly, or that lookup returns null and bind throws.
            id = R.id.ivChat;
            TextView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.iv_dust_mask;
            ImageView ivDustMask = ViewBindings.findChildViewById(rootView, id);
            if (ivDustMask == null) {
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

            // message must be an EmojiTextView in the layout. A plain TextView under this id would
            // fail the cast.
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

            id = R.id.rank_number;
            TextView rankNumber = ViewBindings.findChildViewById(rootView, id);
            if (rankNumber == null) {
                break missingId;
            }

            // This is the last of the twelve checks. Reaching the return below means all twelve
            // children were found.
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            return new CUsrItemUsercenterFollowBinding((ConstraintLayout) rootView, avatar, chatText,
                    conversationSoulmate, ivBirth, ivChat, ivDustMask, ivSsr, ivVip, message, name,
                    rankNumber, split);
        }
        // Only the first missing child is reported. If avatar and chat_text exist but
        // conversation_soulmate is absent, id still equals R.id.conversation_soulmate, and later
        // children are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
