/*
 * Wraps an inflated chat item layout for a shared post and exposes its fourteen child views as
 * fields, alongside its RelativeLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every child by id and builds the instance through the private constructor. The fields are
 * final, so callers can keep the binding and reach the views without repeating the lookups.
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

public final class CCtItemChatSendPostBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is private, so it is reached only
     * through that method.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout containerAttach;
    @NonNull
    public final LinearLayout containerContent;
    @NonNull
    public final ImageView expandCollapse;
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    @NonNull
    public final ImageView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    @NonNull
    public final ImageView spamIcon;
    @NonNull
    public final RelativeLayout postLayout;
    @NonNull
    public final FlowLayout squareItemLiushi;
    @NonNull
    public final TextView squareItemLocation;
    @NonNull
    public final ExpandableTextView squareItemText;
    @NonNull
    public final TextView textSignature;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView toPostDetail;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private CCtItemChatSendPostBinding(@NonNull RelativeLayout rootLayout,
                                       @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
                                       @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
                                       @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView spamIcon,
                                       @NonNull RelativeLayout postLayout,
                                       @NonNull FlowLayout squareItemLiushi, @NonNull TextView squareItemLocation,
                                       @NonNull ExpandableTextView squareItemText, @NonNull TextView textSignature,
                                       @NonNull ConstraintLayout titleLayout, @NonNull TextView toPostDetail) {
        this.rootLayout = rootLayout;
        this.containerAttach = containerAttach;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.spamIcon = spamIcon;
        this.postLayout = postLayout;
        this.squareItemLiushi = squareItemLiushi;
        this.squareItemLocation = squareItemLocation;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.titleLayout = titleLayout;
        this.toPostDetail = toPostDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CCtItemChatSendPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSendPostBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // the parent. A parent, if given, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.c_ct_item_chat_send_post, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id and returns the binding, or throws if any one
     * of them is absent.
     */
    @NonNull
    public static CCtItemChatSendPostBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return. Because id is
        // set just before each lookup, it still holds the first missing id when control reaches
        // the throw below.
        missingId: {
            id = R.id.container_attach;
            FrameLayout containerAttach = ViewBindings.findChildViewById(rootView, id);
            if (containerAttach == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.expand_collapse;
            ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            TextViewFixTouchConsume expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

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

            // The id name ivSpam differs from the field name spamIcon, so the layout must keep the
            // ivSpam id for this lookup to succeed.
            id = R.id.ivSpam;
            ImageView spamIcon = ViewBindings.findChildViewById(rootView, id);
            if (spamIcon == null) {
                break missingId;
            }

            id = R.id.post_layout;
            RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.square_item_liushi;
            FlowLayout squareItemLiushi = ViewBindings.findChildViewById(rootView, id);
            if (squareItemLiushi == null) {
                break missingId;
            }

            id = R.id.square_item_location;
            TextView squareItemLocation = ViewBindings.findChildViewById(rootView, id);
            if (squareItemLocation == null) {
                break missingId;
            }

            id = R.id.square_item_text;
            ExpandableTextView squareItemText = ViewBindings.findChildViewById(rootView, id);
            if (squareItemText == null) {
                break missingId;
            }

            id = R.id.text_signature;
            TextView textSignature = ViewBindings.findChildViewById(rootView, id);
            if (textSignature == null) {
                break missingId;
            }

            // The title id is bound to the titleLayout field, so the layout must declare a
            // ConstraintLayout under that id. A view of another type fails with a
            // ClassCastException rather than the missing-view error.
            id = R.id.title;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.to_post_detail;
            TextView toPostDetail = ViewBindings.findChildViewById(rootView, id);
            if (toPostDetail == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a layout whose root is
            // not a RelativeLayout fails here with a ClassCastException.
            return new CCtItemChatSendPostBinding((RelativeLayout) rootView, containerAttach,
                    containerContent, expandCollapse, expandableText, headShare, headShareBg, spamIcon,
                    postLayout, squareItemLiushi, squareItemLocation, squareItemText, textSignature,
                    titleLayout, toPostDetail);
        }
        // Turns the numeric id back into its resource name so the error names the missing view.
        // Only the first missing view is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
