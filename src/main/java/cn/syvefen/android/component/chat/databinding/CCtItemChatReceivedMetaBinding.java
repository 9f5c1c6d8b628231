/*
 * Holds direct references to the views of the received-meta chat item layout, rooted in a
 * RelativeLayout: a content container, an expand/collapse icon, expandable text, an avatar with
 * its background, a bottom tip, a post area, square text, a signature, a title block and the
 * post-detail text. The inflate overloads create the layout and give its root to bind. Bind
 * resolves eleven children by id in a fixed order and builds the holder only if every one is
 * found; the first missing id stops the search and is reported in the thrown exception.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public final class CCtItemChatReceivedMetaBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView expandCollapse;
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    /**
     * Typed as RingAvatarView, so the view with id head_share must be of that class or a subclass,
     * or bind fails with ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final RingAvatarView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    @NonNull
    public final TextView itemMetaBottomTip;
    @NonNull
    public final RelativeLayout postLayout;
    @NonNull
    public final ExpandableTextView squareItemText;
    @NonNull
    public final TextView textSignature;
    /**
     * Found under id title yet typed ConstraintLayout, so the layout must use that class for this
     * id.
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView toPostDetailText;

    private CCtItemChatReceivedMetaBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout contentContainer, @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText, @NonNull RingAvatarView headShare, @NonNull FrameLayout headShareBg, @NonNull TextView itemMetaBottomTip, @NonNull RelativeLayout postLayout, @NonNull ExpandableTextView squareItemText, @NonNull TextView textSignature, @NonNull ConstraintLayout titleLayout, @NonNull TextView toPostDetailText) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.itemMetaBottomTip = itemMetaBottomTip;
        this.postLayout = postLayout;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.titleLayout = titleLayout;
        this.toPostDetailText = toPostDetailText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run container_content, expand_collapse, expandable_text, head_share, head_share_bg,
     * item_meta_bottom_tip, post_layout, square_item_text, text_signature, title and
     * to_post_detail, with id reassigned before each. The chain stops at the first null, so if
     * both head_share and title were absent, the message names head_share only.
     */
    @NonNull
    public static CCtItemChatReceivedMetaBinding bind(@NonNull View rootView) {
        int id = R.id.container_content;
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = R.id.expand_collapse;
            ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapse != null) {
                id = R.id.expandable_text;
                TextViewFixTouchConsume expandableText = ViewBindings.findChildViewById(rootView, id);
                if (expandableText != null) {
                    id = R.id.head_share;
                    RingAvatarView headShare = ViewBindings.findChildViewById(rootView, id);
                    if (headShare != null) {
                        id = R.id.head_share_bg;
                        FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
                        if (headShareBg != null) {
                            id = R.id.item_meta_bottom_tip;
                            TextView itemMetaBottomTip = ViewBindings.findChildViewById(rootView, id);
                            if (itemMetaBottomTip != null) {
                                id = R.id.post_layout;
                                RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
                                if (postLayout != null) {
                                    id = R.id.square_item_text;
                                    ExpandableTextView squareItemText = ViewBindings.findChildViewById(rootView, id);
                                    if (squareItemText != null) {
                                        id = R.id.text_signature;
                                        TextView textSignature = ViewBindings.findChildViewById(rootView, id);
                                        if (textSignature != null) {
                                            id = R.id.title;
                                            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (titleLayout != null) {
                                                id = R.id.to_post_detail;
                                                TextView toPostDetailText = ViewBindings.findChildViewById(rootView, id);
                                                if (toPostDetailText != null) {
                                                    // The root is cast to RelativeLayout only after all
                                                    // eleven children are found, so a root of another
                                                    // class passes every lookup and then fails here with
                                                    // ClassCastException.
                                                    return new CCtItemChatReceivedMetaBinding((RelativeLayout) rootView,
                                                            contentContainer, expandCollapse, expandableText,
                                                            headShare, headShareBg, itemMetaBottomTip, postLayout,
                                                            squareItemText, textSignature, titleLayout,
                                                            toPostDetailText);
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
        // Reached from any failed check; id holds the last id tried, which getResourceName turns
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root has no container layout params until it is added
     * somewhere.
     */
    @NonNull
    public static CCtItemChatReceivedMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call, so bind receives the item's own root. A given
     * parent's layout params still apply, and when attachToParent is true the root is added by
     * addView, which requires parent to be non-null.
     */
    @NonNull
    public static CCtItemChatReceivedMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
