/*
 * Binds the chatroom share post item layout, a RelativeLayout root holding seventeen required
 * children: containers, image views with FrameLayout backgrounds, a FlowLayout, expandable text
 * views and several labels. inflate inflates the layout unattached, adds the root to a parent when
 * asked, and hands it to bind; bind can also be called alone on an inflated view. bind looks up
 * the children in a fixed order and builds the binding only when all seventeen are found. The
 * first missing one stops the search and raises a NullPointerException naming its id, so the later
 * lookups are skipped.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public final class CVpItemChatroomSharePostBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to RelativeLayout when it builds the
     * instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerAttach;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final ImageView expandCollapse;

    /**
     * Typed as TextViewFixTouchConsume, so the view under expandable_text must be that class or a
     * subclass. Otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;

    @NonNull
    public final ImageView headShare;

    @NonNull
    public final FrameLayout headShareBg;

    @NonNull
    public final ImageView ivSpam;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    @NonNull
    public final RelativeLayout postLayout;

    @NonNull
    public final FlowLayout squareItemLiushi;

    @NonNull
    public final TextView squareItemLocation;

    /**
     * Typed as ExpandableTextView. As with expandableText, a different class at square_item_text
     * makes bind fail with ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final ExpandableTextView squareItemText;

    @NonNull
    public final TextView textSignature;

    /**
     * Bound from the id title, so the field name differs from the id an error would report.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView toPostDetail;

    @NonNull
    public final TextView tvSignatureName;

    /**
     * Private, so a binding exists only after bind has found all seventeen children.
     */
    private CVpItemChatroomSharePostBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
            @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
            @NonNull ImageView headShare, @NonNull FrameLayout headShareBg,
            @NonNull ImageView ivSpam, @NonNull ImageView ivUserhead,
            @NonNull FrameLayout ivUserheadBg, @NonNull RelativeLayout postLayout,
            @NonNull FlowLayout squareItemLiushi, @NonNull TextView squareItemLocation,
            @NonNull ExpandableTextView squareItemText, @NonNull TextView textSignature,
            @NonNull ConstraintLayout titleLayout, @NonNull TextView toPostDetail,
            @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.containerAttach = containerAttach;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.ivSpam = ivSpam;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.postLayout = postLayout;
        this.squareItemLiushi = squareItemLiushi;
        this.squareItemLocation = squareItemLocation;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.titleLayout = titleLayout;
        this.toPostDetail = toPostDetail;
        this.tvSignatureName = tvSignatureName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given layout params by a parent.
     */
    @NonNull
    public static CVpItemChatroomSharePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the new root instead of parent, and bind gets the
     * layout's own root; parent only shapes the layout params. attachToParent true needs a
     * non-null parent. The root is added after inflation and before binding.
     */
    @NonNull
    public static CVpItemChatroomSharePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_chatroom_share_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView with ViewBindings.findChildViewById and assigns the
     * result to the declared type. Example: if the first nine lookups pass but post_layout is
     * missing, id holds post_layout at the break and the message names it. square_item_liushi and
     * the six lookups after it are never searched, so a second missing view surfaces only on the
     * next run.
     */
    @NonNull
    public static CVpItemChatroomSharePostBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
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

            id = R.id.ivSpam;
            ImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
            if (ivSpam == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_bg;
            FrameLayout ivUserheadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadBg == null) {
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

            id = R.id.tv_signature_name;
            TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                break missingId;
            }

            // The root cast comes last, after all seventeen lookups, so a root of another type
            // throws ClassCastException only when every child exists.
            return new CVpItemChatroomSharePostBinding((RelativeLayout) rootView, containerAttach,
                    containerContent, expandCollapse, expandableText, headShare, headShareBg,
                    ivSpam, ivUserhead, ivUserheadBg, postLayout, squareItemLiushi,
                    squareItemLocation, squareItemText, textSignature, titleLayout, toPostDetail,
                    tvSignatureName);
        }
        // Only a break reaches this point, so id still holds the failed lookup. getResourceName
        // turns it into a full package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
