/*
 * Holds typed references to nine child views of a chat item with a ConstraintLayout root. These
 * are text views for desc, label, title and recognizeState, a RoundImageView image, a
 * ShimmerTextViewPro link, an EmojiTextView linkEnd, and the nested ConstraintLayouts bound from
 * webLinkRecognize and webLinkUnRecognize. inflate loads the layout and hands the root to bind.
 * bind resolves all nine ids in a fixed order and creates the instance only if none is missing.
 * The send binding below mirrors this class view for view and differs only in the layout resource
 * it inflates.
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

import cn.syvefen.android.chat.view.ShimmerTextViewPro;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemChatMessageWebLinkReceiveBinding implements ViewBinding {

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView label;

    /**
     * Bound from R.id.tvLink, not from an id named link.
     */
    @NonNull
    public final ShimmerTextViewPro link;

    /**
     * Bound from R.id.tvLinkEnd, not from an id named linkEnd.
     */
    @NonNull
    public final EmojiTextView linkEnd;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Bound from R.id.tvRecognizeState, not from an id named recognizeState.
     */
    @NonNull
    public final TextView recognizeState;

    @NonNull
    public final ConstraintLayout webLinkRecognize;

    @NonNull
    public final ConstraintLayout webLinkUnRecognize;

    /**
     * The argument order differs from the field declaration order: root, desc, image, label,
     * title, link, linkEnd, recognizeState, webLinkRecognize, webLinkUnRecognize. bind passes
     * views in exactly this order. Two same-typed views swapped there would still compile and land
     * in each other's fields.
     */
    private CCtItemChatMessageWebLinkReceiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ShimmerTextViewPro shimmerTextViewPro, @NonNull EmojiTextView emojiTextView, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.image = roundImageView;
        this.label = textView2;
        this.title = textView3;
        this.link = shimmerTextViewPro;
        this.linkEnd = emojiTextView;
        this.recognizeState = textView4;
        this.webLinkRecognize = constraintLayout2;
        this.webLinkUnRecognize = constraintLayout3;
    }

    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding bind(@NonNull View view) {
        // Lookups run desc, image, label, title, tvLink, tvLinkEnd, tvRecognizeState,
        // webLinkRecognize, webLinkUnRecognize. id is overwritten before each one, so on failure
        // it holds the first missing view. For example, a layout without tvLinkEnd reports that id
        // even if the two ConstraintLayouts after it are also absent.
        int id = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.image;
            RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
            if (roundImageView != null) {
                id = R.id.label;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.tvLink;
                        ShimmerTextViewPro shimmerTextViewPro = (ShimmerTextViewPro) ViewBindings.findChildViewById(view, id);
                        if (shimmerTextViewPro != null) {
                            id = R.id.tvLinkEnd;
                            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, id);
                            if (emojiTextView != null) {
                                id = R.id.tvRecognizeState;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.webLinkRecognize;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        id = R.id.webLinkUnRecognize;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout2 != null) {
                                            // This line is reached only when all nine lookups
                                            // returned non-null. The root itself is cast to
                                            // ConstraintLayout without a check.
                                            return new CCtItemChatMessageWebLinkReceiveBinding((ConstraintLayout) view, textView, roundImageView, textView2, textView3, shimmerTextViewPro, emojiTextView, textView4, constraintLayout, constraintLayout2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failing int id into its package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageWebLinkReceiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the item root for bind, whereas attaching here would
        // return the parent. addView attaches by hand afterwards and needs a non-null viewGroup
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_web_link_receive, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
