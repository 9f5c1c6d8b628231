/*
 * Gives typed access to the item_comment_new layout: a LinearLayout root with eleven child views
 * found by id, plus the root itself exposed a second time as rootLayout. Both inflate overloads
 * end in bind. bind resolves the children in a fixed order and reports the first absent id by its
 * resource name. Only when all are present does it build the binding, whose fields never change
 * afterwards. The children include a RoundImageView for image and a TextViewFixTouchConsume for
 * the comment text.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;

import com.vanniktech.emoji.TextViewFixTouchConsume;
import cn.syvefen.android.square.R;

public final class ItemCommentNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView itemCommentFollownum;

    @NonNull
    public final FrameLayout itemCommentHeadBg;

    @NonNull
    public final ImageView itemCommentIcon;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextViewFixTouchConsume itemCommentText;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llFloor;

    /**
     * Set from the root cast in bind rather than from an id lookup, so it is always identical to
     * getRoot().
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View viewDivide;

    /**
     * Only bind calls this, after each lookup has returned a non-null view, so no field of a
     * constructed binding is null.
     */
    private ItemCommentNewBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView image,
            @NonNull TextView itemCommentFollownum, @NonNull FrameLayout itemCommentHeadBg,
            @NonNull ImageView itemCommentIcon, @NonNull TextView itemCommentName,
            @NonNull TextViewFixTouchConsume itemCommentText, @NonNull TextView itemCommentTime,
            @NonNull ImageView ivLike, @NonNull ImageView ivVip, @NonNull LinearLayout llFloor,
            @NonNull LinearLayout rootLayout, @NonNull View viewDivide) {
        this.rootView = rootView;
        this.image = image;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentHeadBg = itemCommentHeadBg;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
        this.ivLike = ivLike;
        this.ivVip = ivVip;
        this.llFloor = llFloor;
        this.rootLayout = rootLayout;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes produce no
     * LayoutParams yet.
     */
    @NonNull
    public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only to build matching LayoutParams. Attaching is done
     * afterwards with addView, so bind gets the layout root rather than the parent. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if image and item_comment_follownum are found but item_comment_head_bg is absent,
     * the break leaves id at R.id.item_comment_head_bg, and that name appears in the exception.
     */
    @NonNull
    public static ItemCommentNewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_comment_follownum;
            TextView itemCommentFollownum = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentFollownum == null) {
                break missingId;
            }

            id = R.id.item_comment_head_bg;
            FrameLayout itemCommentHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentHeadBg == null) {
                break missingId;
            }

            id = R.id.item_comment_icon;
            ImageView itemCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentIcon == null) {
                break missingId;
            }

            id = R.id.item_comment_name;
            TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentName == null) {
                break missingId;
            }

            id = R.id.item_comment_text;
            TextViewFixTouchConsume itemCommentText = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentText == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.llFloor;
            LinearLayout llFloor = ViewBindings.findChildViewById(rootView, id);
            if (llFloor == null) {
                break missingId;
            }

            // rootLayout is the root view itself, cast rather than looked up, because
            // findChildViewById skips the view it is given. The cast runs before the viewDivide
            // check, so a root that is not a LinearLayout throws ClassCastException here even if
            // viewDivide is also missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // Casts the same root object a second time, for the private rootView field behind
            // getRoot.
            return new ItemCommentNewBinding((LinearLayout) rootView, image, itemCommentFollownum,
                    itemCommentHeadBg, itemCommentIcon, itemCommentName, itemCommentText,
                    itemCommentTime, ivLike, ivVip, llFloor, rootLayout, viewDivide);
        }
        // Reports the id left by the last break in package:type/entry form, then throws rather
        // than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
