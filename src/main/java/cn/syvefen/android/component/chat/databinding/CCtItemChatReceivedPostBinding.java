/*
 * Holds direct references to the views of the received-post chat item layout, rooted in a
 * RelativeLayout. These are the attachment and content containers, an expand/collapse icon,
 * expandable text, an avatar image and background, the ivSpam icon, a post area, a FlowLayout,
 * location, square and signature texts, a title block and post-detail text. Both inflate overloads
 * create the layout and give its root to bind, which resolves fourteen children by id in a fixed
 * order. The holder is built only when all fourteen are present; otherwise bind throws, naming the
 * first id in that order that was not found.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public final class CCtItemChatReceivedPostBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot, which returns the RelativeLayout cast from the bound
     * root.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout attachContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView expandCollapse;
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    /**
     * Declared as a plain ImageView. The type of this field, the matching constructor parameter
     * and the lookup in bind must agree with the class used in the layout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    @NonNull
    public final ImageView spamIcon;
    @NonNull
    public final RelativeLayout postLayout;
    /**
     * Typed with the project's FlowLayout and looked up under square_item_liushi; the same type
     * agreement with the layout applies.
     */
    @NonNull
    public final FlowLayout liushiFlowLayout;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final ExpandableTextView squareText;
    @NonNull
    public final TextView signatureText;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView toPostDetailText;

    private CCtItemChatReceivedPostBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout attachContainer, @NonNull LinearLayout contentContainer, @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText, @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView spamIcon, @NonNull RelativeLayout postLayout, @NonNull FlowLayout liushiFlowLayout, @NonNull TextView locationText, @NonNull ExpandableTextView squareText, @NonNull TextView signatureText, @NonNull ConstraintLayout titleLayout, @NonNull TextView toPostDetailText) {
        this.rootLayout = rootLayout;
        this.attachContainer = attachContainer;
        this.contentContainer = contentContainer;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.spamIcon = spamIcon;
        this.postLayout = postLayout;
        this.liushiFlowLayout = liushiFlowLayout;
        this.locationText = locationText;
        this.squareText = squareText;
        this.signatureText = signatureText;
        this.titleLayout = titleLayout;
        this.toPostDetailText = toPostDetailText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fourteen nested checks run in the order container_attach, container_content,
     * expand_collapse, expandable_text, head_share, head_share_bg, ivSpam, post_layout,
     * square_item_liushi, square_item_location, square_item_text, text_signature, title and
     * to_post_detail. Adding a required view means adding a step, a field and a constructor
     * parameter in matching positions.
     */
    @NonNull
    public static CCtItemChatReceivedPostBinding bind(@NonNull View rootView) {
        // id always holds the id about to be searched; if ivSpam and title are both missing, the
        // chain stops at ivSpam and only that name appears in the exception.
        int id = R.id.container_attach;
        FrameLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
        if (attachContainer != null) {
            id = R.id.container_content;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer != null) {
                id = R.id.expand_collapse;
                ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
                if (expandCollapse != null) {
                    id = R.id.expandable_text;
                    TextViewFixTouchConsume expandableText = ViewBindings.findChildViewById(rootView, id);
                    if (expandableText != null) {
                        id = R.id.head_share;
                        ImageView headShare = ViewBindings.findChildViewById(rootView, id);
                        if (headShare != null) {
                            id = R.id.head_share_bg;
                            FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
                            if (headShareBg != null) {
                                id = R.id.ivSpam;
                                ImageView spamIcon = ViewBindings.findChildViewById(rootView, id);
                                if (spamIcon != null) {
                                    id = R.id.post_layout;
                                    RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (postLayout != null) {
                                        id = R.id.square_item_liushi;
                                        FlowLayout liushiFlowLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (liushiFlowLayout != null) {
                                            id = R.id.square_item_location;
                                            TextView locationText = ViewBindings.findChildViewById(rootView, id);
                                            if (locationText != null) {
                                                id = R.id.square_item_text;
                                                ExpandableTextView squareText = ViewBindings.findChildViewById(rootView, id);
                                                if (squareText != null) {
                                                    id = R.id.text_signature;
                                                    TextView signatureText = ViewBindings.findChildViewById(rootView, id);
                                                    if (signatureText != null) {
                                                        id = R.id.title;
                                                        ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleLayout != null) {
                                                            id = R.id.to_post_detail;
                                                            TextView toPostDetailText = ViewBindings.findChildViewById(rootView, id);
                                                            if (toPostDetailText != null) {
                                                                // The RelativeLayout cast is applied only after all
                                                                // children are found, so a differently typed root
                                                                // passes every lookup and fails here with
                                                                // ClassCastException. The arguments must follow the
                                                                // constructor's parameter order, since several share
                                                                // a type and a swap would still compile.
                                                                return new CCtItemChatReceivedPostBinding((RelativeLayout) rootView,
                                                                        attachContainer, contentContainer,
                                                                        expandCollapse, expandableText, headShare,
                                                                        headShareBg, spamIcon, postLayout,
                                                                        liushiFlowLayout, locationText, squareText,
                                                                        signatureText, titleLayout, toPostDetailText);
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
        // Reached from whichever check failed; getResourceName turns the saved id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root carries no container layout params until it is added.
     */
    @NonNull
    public static CCtItemChatReceivedPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflate call never attaches, so bind gets the item's own root and not the parent. A
     * given parent only supplies layout params, and attachToParent true relies on parent being
     * non-null for addView.
     */
    @NonNull
    public static CCtItemChatReceivedPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
