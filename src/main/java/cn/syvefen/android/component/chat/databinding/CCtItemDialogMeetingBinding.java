/*
 * Binds the meeting dialog item layout: an avatar, several image views including a GIF view, a
 * TextView, an emoji-capable message view, a name and a split view, all under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind looks up ten children by id in a
 * fixed order and builds the binding only when every lookup succeeds; otherwise it throws, naming
 * the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

public final class CCtItemDialogMeetingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final ImageView bgActivity;
    @NonNull
    public final GifImageView conversationSoulmate;
    @NonNull
    public final ImageView imgBirthday;
    @NonNull
    public final TextView ivChat;
    @NonNull
    public final ImageView ivSsr;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final EmojiTextView message;
    @NonNull
    public final TextView name;
    /**
     * Typed as a plain View, so a view of any class with the id split satisfies the lookup. The
     * other fields also require a matching type.
     */
    @NonNull
    public final View split;

    /**
     * Ten positional arguments, several sharing the ImageView type. The call in bind must keep
     * this exact order, or views land in the wrong fields without any compile error.
     */
    private CCtItemDialogMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar,
            @NonNull ImageView bgActivity, @NonNull GifImageView conversationSoulmate,
            @NonNull ImageView imgBirthday, @NonNull TextView ivChat, @NonNull ImageView ivSsr,
            @NonNull ImageView ivVip, @NonNull EmojiTextView message, @NonNull TextView name,
            @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgActivity = bgActivity;
        this.conversationSoulmate = conversationSoulmate;
        this.imgBirthday = imgBirthday;
        this.ivChat = ivChat;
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

    @NonNull
    public static CCtItemDialogMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemDialogMeetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item's own ConstraintLayout rather than the parent. addView
        // then attaches it only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_dialog_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemDialogMeetingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatar, bg_activity, conversation_soulmate, img_birthday, ivChat, ivSsr,
        // iv_vip, message, name, split. If the first five succeed but ivSsr is absent, the break
        // leaves id at R.id.ivSsr and the later four are never searched. A view found with the
        // right id but an incompatible class fails at the assignment with ClassCastException
        // rather than through this block.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bg_activity;
            ImageView bgActivity = ViewBindings.findChildViewById(rootView, id);
            if (bgActivity == null) {
                break missingId;
            }

            id = R.id.conversation_soulmate;
            GifImageView conversationSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (conversationSoulmate == null) {
                break missingId;
            }

            id = R.id.img_birthday;
            ImageView imgBirthday = ViewBindings.findChildViewById(rootView, id);
            if (imgBirthday == null) {
                break missingId;
            }

            id = R.id.ivChat;
            TextView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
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

            // Reached only after all ten lookups return non-null. The root cast requires a
            // ConstraintLayout, and the arguments follow the constructor's parameter order.
            return new CCtItemDialogMeetingBinding((ConstraintLayout) rootView, avatar, bgActivity,
                    conversationSoulmate, imgBirthday, ivChat, ivSsr, ivVip, message, name, split);
        }
        // Only a break reaches here, so id is the failed one, converted to its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
