/*
 * Binds the sent meta-share chat item layout, rooted in a RelativeLayout, to typed references to
 * its child views. inflate builds the view tree from the layout resource and passes its top view
 * to bind. bind looks up eleven required children by ID in a fixed order, and the binding is
 * created only if every one of them is found. The first missing one ends the search and is
 * reported by resource name in a NullPointerException. The binding holds only final references set
 * by its private constructor.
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

public final class CCtItemChatSendMetaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with ID container_content, not from an ID named container.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView expandCollapse;

    /**
     * Filled from expandable_text and must be a TextViewFixTouchConsume, or the assignment in bind
     * throws a ClassCastException.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;

    /**
     * Filled from head_share. headShareBg comes from head_share_bg, which must be a FrameLayout.
     */
    @NonNull
    public final RingAvatarView headShare;

    @NonNull
    public final FrameLayout headShareBg;

    @NonNull
    public final TextView itemMetaBottomTip;

    @NonNull
    public final RelativeLayout postLayout;

    /**
     * Filled from square_item_text and must be an ExpandableTextView. It is a separate view from
     * expandableText.
     */
    @NonNull
    public final ExpandableTextView squareItemText;

    @NonNull
    public final TextView textSignature;

    /**
     * Filled from the view with ID title, which must be a ConstraintLayout, not a text view.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView toPostDetail;

    private CCtItemChatSendMetaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container, @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText, @NonNull RingAvatarView headShare, @NonNull FrameLayout headShareBg, @NonNull TextView itemMetaBottomTip, @NonNull RelativeLayout postLayout, @NonNull ExpandableTextView squareItemText, @NonNull TextView textSignature, @NonNull ConstraintLayout titleLayout, @NonNull TextView toPostDetail) {
        this.rootView = rootView;
        this.container = container;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.itemMetaBottomTip = itemMetaBottomTip;
        this.postLayout = postLayout;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.titleLayout = titleLayout;
        this.toPostDetail = toPostDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received as the layout's top view.
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatSendMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is a detached tree with no parent-derived layout params. The caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSendMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's own root rather
        // than the parent, which is the view bind expects. The parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_item_chat_send_meta, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSendMetaBinding bind(@NonNull View rootView) {
        // The order is container_content, expand_collapse, expandable_text, head_share,
        // head_share_bg, item_meta_bottom_tip, post_layout, square_item_text, text_signature,
        // title, to_post_detail. id is updated before each lookup. If item_meta_bottom_tip and
        // title are both missing, only item_meta_bottom_tip is reported.
        int id = R.id.container_content;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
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
                                                TextView toPostDetail = ViewBindings.findChildViewById(rootView, id);
                                                if (toPostDetail != null) {
                                                    // Needs every lookup to have succeeded and the root
                                                    // to be a RelativeLayout. Any other root type fails
                                                    // this cast with a ClassCastException.
                                                    return new CCtItemChatSendMetaBinding((RelativeLayout) rootView, container, expandCollapse, expandableText, headShare, headShareBg, itemMetaBottomTip, postLayout, squareItemText, textSignature, titleLayout, toPostDetail);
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
        // Only a null lookup leads here. id still holds the missing view's ID, and getResourceName
        // turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
