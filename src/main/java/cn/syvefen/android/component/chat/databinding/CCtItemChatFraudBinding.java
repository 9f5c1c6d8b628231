/*
 * Binds the fraud-reminder chat item layout, a ConstraintLayout root holding an avatar, an emoji
 * text, a timestamp and a prompt. Both inflate methods end in bind, which looks up each child once
 * and throws if one is absent, so a built binding always carries non-null references.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.vanniktech.emoji.EmojiTextView;

/**
 * 聊天欺诈提醒条目
 */
public final class CCtItemChatFraudBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvPrompt;

    private CCtItemChatFraudBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar, @NonNull EmojiTextView contentText,
            @NonNull TextView timestamp, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.chatAvatar = chatAvatar;
        this.contentText = contentText;
        this.timestamp = timestamp;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatFraudBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatFraudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent yet
        // return the layout root itself; attaching is done by hand so bind always gets that root,
        // and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_fraud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatFraudBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id on the first missing
        // view; if chat_avatar is found but content_text is not, the break comes with id set to
        // content_text and the message names it.
        missingId: {
            id = R.id.chat_avatar;
            ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.content_text;
            EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new CCtItemChatFraudBinding((ConstraintLayout) rootView, chatAvatar, contentText,
                    timestamp, tvPrompt);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
