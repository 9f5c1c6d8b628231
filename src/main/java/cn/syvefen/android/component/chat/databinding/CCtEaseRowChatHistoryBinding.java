/*
 * Holds typed references to the views of one chat-history row layout so callers avoid repeated id
 * lookups. A binding comes either from inflate, which creates the row layout and then delegates to
 * bind, or from calling bind directly on a view inflated elsewhere. bind resolves fourteen child
 * views by resource id and passes them, with the root, to the private constructor, so every public
 * field is non-null once a binding exists. If any child is absent, no binding is created and an
 * exception naming the missing id is thrown instead.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 查询历史记录聊天条目样式
 */
public final class CCtEaseRowChatHistoryBinding implements ViewBinding {
    /**
     * The row's top-level view, exposed only through getRoot; it is the same object that was
     * passed to bind, not a looked-up child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final GifImageView conversationSoulmate;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final ImageView ivVip;

    /**
     * Looked up with the id list_itease_layout, so the field name and the layout id differ; search
     * the layout for that id, not for listLayout.
     */
    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final TextView mentioned;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final ImageView msgState;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final RingRedDotView unreadMsgNumber;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null; parameters are assigned in the same order as the fields are declared.
     */
    private CCtEaseRowChatHistoryBinding(@NonNull RelativeLayout relativeLayout, @NonNull RingAvatarView ringAvatarView, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull GifImageView gifImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull EmojiTextView emojiTextView, @NonNull ImageView imageView4, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RingRedDotView ringRedDotView) {
        this.rootView = relativeLayout;
        this.avatar = ringAvatarView;
        this.avatarContainer = relativeLayout2;
        this.checkBox = imageView;
        this.conversationSoulmate = gifImageView;
        this.ivBirth = imageView2;
        this.ivVip = imageView3;
        this.listLayout = linearLayout;
        this.mentioned = textView;
        this.message = emojiTextView;
        this.msgState = imageView4;
        this.name = textView2;
        this.time = textView3;
        this.tvExtNotice = textView4;
        this.unreadMsgNumber = ringRedDotView;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get
     * layout-specific methods without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Works on any already-inflated row view, for example one inflated elsewhere; it performs no
     * inflation of its own.
     */
    @NonNull
    public static CCtEaseRowChatHistoryBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when a lookup fails it still holds the id
        // that was not found; the exception below relies on this.
        int id = R.id.avatar;
        // ViewBindings.findChildViewById searches the children of the view rather than the view
        // itself, and the cast fails with ClassCastException if the found view has a different
        // type.
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.avatar_container;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.check_box;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.conversation_soulmate;
                    GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, id);
                    if (gifImageView != null) {
                        id = R.id.iv_birth;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.iv_vip;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.list_itease_layout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = R.id.mentioned;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.message;
                                        EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, id);
                                        if (emojiTextView != null) {
                                            id = R.id.msg_state;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView4 != null) {
                                                id = R.id.name;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.time;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_ext_notice;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = R.id.unread_msg_number;
                                                            RingRedDotView ringRedDotView = (RingRedDotView) ViewBindings.findChildViewById(view, id);
                                                            if (ringRedDotView != null) {
                                                                // The root is cast only after all fourteen lookups
                                                                // succeed, so a root that is not a RelativeLayout
                                                                // surfaces as ClassCastException here rather than as
                                                                // the missing-view error.
                                                                return new CCtEaseRowChatHistoryBinding((RelativeLayout) view, ringAvatarView, relativeLayout, imageView, gifImageView, imageView2, imageView3, linearLayout, textView, emojiTextView, imageView4, textView2, textView3, textView4, ringRedDotView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Example: if avatar and avatar_container are found
        // but check_box is not, id still equals R.id.check_box and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root layout parameters from the layout are not resolved
     * against any container.
     */
    @NonNull
    public static CCtEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; passing true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static CCtEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so LayoutInflater returns the row view itself and uses
        // viewGroup only to build its layout parameters; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_ease_row_chat_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the view may already have been added to viewGroup, so a missing child
        // still throws with the row left in the parent.
        return bind(inflate);
    }
}
