/*
 * Gives typed access to nine child views of a chat item rooted in a ConstraintLayout. These are
 * four text views, a RoundImageView, a ShimmerTextViewPro, an EmojiTextView and two nested
 * ConstraintLayouts. The field set, id lookups and constructor order are identical to the receive
 * binding above; only the inflated layout resource differs. inflate loads that layout and passes
 * its root to bind. bind builds the instance only after every id resolves.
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

public final class CCtItemChatMessageWebLinkSendBinding implements ViewBinding {

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView label;

    /**
     * Bound from R.id.tvLink, so a rename must touch the id and not this field.
     */
    @NonNull
    public final ShimmerTextViewPro link;

    /**
     * Bound from R.id.tvLinkEnd, so a rename must touch the id and not this field.
     */
    @NonNull
    public final EmojiTextView linkEnd;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Bound from R.id.tvRecognizeState, so a rename must touch the id and not this field.
     */
    @NonNull
    public final TextView recognizeState;

    @NonNull
    public final ConstraintLayout webLinkRecognize;

    @NonNull
    public final ConstraintLayout webLinkUnRecognize;

    /**
     * bind must supply views in this order: root, desc, image, label, title, link, linkEnd,
     * recognizeState, webLinkRecognize, webLinkUnRecognize. Four TextViews and three
     * ConstraintLayouts share types, so a misordered call still compiles.
     */
    private CCtItemChatMessageWebLinkSendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ShimmerTextViewPro shimmerTextViewPro, @NonNull EmojiTextView emojiTextView, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3) {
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
    public static CCtItemChatMessageWebLinkSendBinding bind(@NonNull View view) {
        // The lookup order is desc, image, label, title, tvLink, tvLinkEnd, tvRecognizeState,
        // webLinkRecognize, webLinkUnRecognize. Because id is assigned before each search, it
        // names the first view that returned null. For example, if title is found but tvLink is
        // missing, the exception reports tvLink.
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
                                            // Every lookup has succeeded by this point. The
                                            // unchecked cast of the root to ConstraintLayout
                                            // throws ClassCastException for any other root type.
                                            return new CCtItemChatMessageWebLinkSendBinding((ConstraintLayout) view, textView, roundImageView, textView2, textView3, shimmerTextViewPro, emojiTextView, textView4, constraintLayout, constraintLayout2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the full resource name of whichever id was last assigned, which is always
        // the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageWebLinkSendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageWebLinkSendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value for bind while the parent
        // still provides layout params. attachToParent true requires a non-null viewGroup for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_web_link_send, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
