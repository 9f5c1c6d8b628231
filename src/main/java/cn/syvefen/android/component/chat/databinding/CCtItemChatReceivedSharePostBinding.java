/*
 * Binds the views of the c_ct_item_chat_received_share_post layout to typed fields. Both inflate
 * methods end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * finds seven required descendants by ID in a fixed order and builds the binding only when all of
 * them are found. The first missing one ends the search with an exception that names it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemChatReceivedSharePostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmojiTextView chatContent;

    @NonNull
    public final ImageView headShare;

    @NonNull
    public final FrameLayout headShareBg;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ImageView imgPost;

    @NonNull
    public final View line;

    @NonNull
    public final TextView textSignature;

    /**
     * Private, so instances come only from bind, after every view has been checked. chatContent is
     * the last parameter here even though its field is declared first, so arguments match by
     * position, not by field order.
     */
    private CCtItemChatReceivedSharePostBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageView headShare, @NonNull FrameLayout headShareBg,
                                                @NonNull ImageView imgCover, @NonNull ImageView imgPost,
                                                @NonNull View line, @NonNull TextView textSignature,
                                                @NonNull EmojiTextView chatContent) {
        this.rootView = rootView;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.imgCover = imgCover;
        this.imgPost = imgPost;
        this.line = line;
        this.textSignature = textSignature;
        this.chatContent = chatContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceivedSharePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedSharePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at this call. The parent still supplies layout params for
        // the root, but if the inflater attached the view it would return the parent instead, and
        // bind needs the item root.
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_share_post, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedSharePostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the ID that was
            // not found. If head_share is absent, the error names head_share and no later ID is
            // checked.
            id = R.id.head_share;
            ImageView headShare = ViewBindings.findChildViewById(rootView, id);
            if (headShare == null) {
                break missingId;
            }

            id = R.id.head_share_bg;
            FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
            if (headShareBg == null) {
                break missingId;
            }

            id = R.id.img_cover;
            ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.img_post;
            ImageView imgPost = ViewBindings.findChildViewById(rootView, id);
            if (imgPost == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.text_signature;
            TextView textSignature = ViewBindings.findChildViewById(rootView, id);
            if (textSignature == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }

            // Assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new CCtItemChatReceivedSharePostBinding((RelativeLayout) rootView, headShare,
                    headShareBg, imgCover, imgPost, line, textSignature, chatContent);
        }
        // getResourceName turns the missing numeric ID into its readable package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
