/*
 * Binds the sent gift-emoji chat item, a LinearLayout root holding a card background, a card icon,
 * a gift text, a rounded cover image and a tip text. It uses the same fields and child ids as the
 * receiving item but inflates c_ct_item_chat_gift_moji_send; inflate and bind share one path, so
 * any root given to bind must contain all five children.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

/**
 * 发送礼物表情的聊天条目
 */
public final class CCtItemChatRalriToSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain View, resolved without a narrower type.
     */
    @NonNull
    public final View goodGiftCardBg;

    @NonNull
    public final ImageView goodGiftCardIcon;

    @NonNull
    public final TextView goodGiftText;

    @NonNull
    public final RoundImageView ivCover;

    @NonNull
    public final TextView tvTip;

    private CCtItemChatRalriToSendBinding(@NonNull LinearLayout rootView,
            @NonNull View goodGiftCardBg, @NonNull ImageView goodGiftCardIcon,
            @NonNull TextView goodGiftText, @NonNull RoundImageView ivCover,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.goodGiftCardBg = goodGiftCardBg;
        this.goodGiftCardIcon = goodGiftCardIcon;
        this.goodGiftText = goodGiftText;
        this.ivCover = ivCover;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRalriToSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRalriToSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the next step attaches the root by hand and
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_gift_moji_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRalriToSendBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order with id set first, so a break leaves it on the absent view:
        // with good_gift_card_bg present but good_gift_card_icon missing, the message names
        // good_gift_card_icon.
        missingId: {
            id = R.id.good_gift_card_bg;
            View goodGiftCardBg = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardBg == null) {
                break missingId;
            }

            id = R.id.good_gift_card_icon;
            ImageView goodGiftCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardIcon == null) {
                break missingId;
            }

            id = R.id.good_gift_text;
            TextView goodGiftText = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftText == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new CCtItemChatRalriToSendBinding((LinearLayout) rootView, goodGiftCardBg,
                    goodGiftCardIcon, goodGiftText, ivCover, tvTip);
        }
        // Only reached on a break; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
