/*
 * Holds typed references to the required views of the item_comment_group layout: a FrameLayout
 * root with 23 named children, among them a Lottie like animation and a CommentSubGroup. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or pass an already inflated root straight to bind. bind resolves each child by id and stops at
 * the first id it cannot find. It builds the binding only after every child is found, so a binding
 * object never exists with a missing view. After that the fields are fixed for the life of the
 * binding, and getRoot returns the same root every time.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.view.CommentSubGroup;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * The fields are public and final, so callers read views directly off the binding. To point at a
 * different inflated layout, call bind on that layout's root and use the new instance.
 */
public final class ItemCommentGroupBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout commentActiveLayout;

    @NonNull
    public final TextView commentAuthorLike;

    @NonNull
    public final View commentBg;

    @NonNull
    public final View commentContentSpace;

    @NonNull
    public final RingAvatarView commentHeader;

    @NonNull
    public final ImageView commentImage;

    @NonNull
    public final ImageView commentIvSsr;

    /**
     * Typed as LottieAnimationView here, while ItemCommentSingleBinding types the same
     * comment_like id as a plain ImageView. Code shared between the two bindings can therefore
     * rely only on ImageView methods for this view.
     */
    @NonNull
    public final LottieAnimationView commentLike;

    @NonNull
    public final TextView commentLikeCount;

    @NonNull
    public final LinearLayout commentLikeLayout;

    @NonNull
    public final TextView commentMine;

    @NonNull
    public final TextView commentName;

    @NonNull
    public final FrameLayout commentNameLayout;

    @NonNull
    public final TextView commentPoint;

    @NonNull
    public final TextView commentReply;

    @NonNull
    public final CommentSubGroup commentSubGroup;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView commentTvDesc;

    @NonNull
    public final ImageView commentVip;

    @NonNull
    public final ImageView ivSpecialComment;

    @NonNull
    public final LinearLayout layoutSpecialOperation;

    @NonNull
    public final TextView tvAuthorTop;

    @NonNull
    public final View viewDivide;

    private ItemCommentGroupBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout commentActiveLayout, @NonNull TextView commentAuthorLike,
            @NonNull View commentBg, @NonNull View commentContentSpace,
            @NonNull RingAvatarView commentHeader, @NonNull ImageView commentImage,
            @NonNull ImageView commentIvSsr, @NonNull LottieAnimationView commentLike,
            @NonNull TextView commentLikeCount, @NonNull LinearLayout commentLikeLayout,
            @NonNull TextView commentMine, @NonNull TextView commentName,
            @NonNull FrameLayout commentNameLayout, @NonNull TextView commentPoint,
            @NonNull TextView commentReply, @NonNull CommentSubGroup commentSubGroup,
            @NonNull TextView commentTime, @NonNull TextView commentTvDesc,
            @NonNull ImageView commentVip, @NonNull ImageView ivSpecialComment,
            @NonNull LinearLayout layoutSpecialOperation, @NonNull TextView tvAuthorTop,
            @NonNull View viewDivide) {
        this.rootView = rootView;
        this.commentActiveLayout = commentActiveLayout;
        this.commentAuthorLike = commentAuthorLike;
        this.commentBg = commentBg;
        this.commentContentSpace = commentContentSpace;
        this.commentHeader = commentHeader;
        this.commentImage = commentImage;
        this.commentIvSsr = commentIvSsr;
        this.commentLike = commentLike;
        this.commentLikeCount = commentLikeCount;
        this.commentLikeLayout = commentLikeLayout;
        this.commentMine = commentMine;
        this.commentName = commentName;
        this.commentNameLayout = commentNameLayout;
        this.commentPoint = commentPoint;
        this.commentReply = commentReply;
        this.commentSubGroup = commentSubGroup;
        this.commentTime = commentTime;
        this.commentTvDesc = commentTvDesc;
        this.commentVip = commentVip;
        this.ivSpecialComment = ivSpecialComment;
        this.layoutSpecialOperation = layoutSpecialOperation;
        this.tvAuthorTop = tvAuthorTop;
        this.viewDivide = viewDivide;
    }

    /**
     * Returns the FrameLayout that bind received. For a binding made by inflate, that is the
     * freshly inflated layout root, never the parent it may have been added to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's own layout_ attributes are not
     * turned into LayoutParams until some container adds the view.
     */
    @NonNull
    public static ItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout_ attributes become LayoutParams
     * suited to that parent; attaching is always declined there.
     */
    @NonNull
    public static ItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_group, parent, false);
        // Attaching is done here instead, because inflating with attach set to true would return
        // the parent rather than the layout root that bind needs. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Keeps the id currently being tried in id, so a null lookup can break out and report that
     * exact view. Example: if comment_active_layout and comment_author_like are found but
     * comment_bg is absent, id holds R.id.comment_bg at the break and the message ends with that
     * view's resource name. Only the first missing id is reported, even when later ones are also
     * absent.
     */
    @NonNull
    public static ItemCommentGroupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The ids are tried in alphabetical order of their names, so that order, not position on
        // screen, decides which missing view is reported first.
        missingId: {
            id = R.id.comment_active_layout;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // generic result is cast to the variable's type, so a view with this id but an
            // unrelated class throws ClassCastException instead of reaching the break.
            LinearLayout commentActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentActiveLayout == null) {
                break missingId;
            }

            id = R.id.comment_author_like;
            TextView commentAuthorLike = ViewBindings.findChildViewById(rootView, id);
            if (commentAuthorLike == null) {
                break missingId;
            }

            id = R.id.comment_bg;
            View commentBg = ViewBindings.findChildViewById(rootView, id);
            if (commentBg == null) {
                break missingId;
            }

            id = R.id.comment_content_space;
            View commentContentSpace = ViewBindings.findChildViewById(rootView, id);
            if (commentContentSpace == null) {
                break missingId;
            }

            id = R.id.comment_header;
            RingAvatarView commentHeader = ViewBindings.findChildViewById(rootView, id);
            if (commentHeader == null) {
                break missingId;
            }

            id = R.id.comment_image;
            ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
            if (commentImage == null) {
                break missingId;
            }

            id = R.id.comment_ivSsr;
            ImageView commentIvSsr = ViewBindings.findChildViewById(rootView, id);
            if (commentIvSsr == null) {
                break missingId;
            }

            id = R.id.comment_like;
            LottieAnimationView commentLike = ViewBindings.findChildViewById(rootView, id);
            if (commentLike == null) {
                break missingId;
            }

            id = R.id.comment_like_count;
            TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeCount == null) {
                break missingId;
            }

            id = R.id.comment_like_layout;
            LinearLayout commentLikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeLayout == null) {
                break missingId;
            }

            id = R.id.comment_mine;
            TextView commentMine = ViewBindings.findChildViewById(rootView, id);
            if (commentMine == null) {
                break missingId;
            }

            id = R.id.comment_name;
            TextView commentName = ViewBindings.findChildViewById(rootView, id);
            if (commentName == null) {
                break missingId;
            }

            id = R.id.comment_name_layout;
            FrameLayout commentNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentNameLayout == null) {
                break missingId;
            }

            id = R.id.comment_point;
            TextView commentPoint = ViewBindings.findChildViewById(rootView, id);
            if (commentPoint == null) {
                break missingId;
            }

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.comment_sub_group;
            CommentSubGroup commentSubGroup = ViewBindings.findChildViewById(rootView, id);
            if (commentSubGroup == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.comment_tvDesc;
            TextView commentTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (commentTvDesc == null) {
                break missingId;
            }

            id = R.id.comment_vip;
            ImageView commentVip = ViewBindings.findChildViewById(rootView, id);
            if (commentVip == null) {
                break missingId;
            }

            id = R.id.iv_special_comment;
            ImageView ivSpecialComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialComment == null) {
                break missingId;
            }

            id = R.id.layout_special_operation;
            LinearLayout layoutSpecialOperation = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpecialOperation == null) {
                break missingId;
            }

            id = R.id.tv_author_top;
            TextView tvAuthorTop = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorTop == null) {
                break missingId;
            }

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // Reached only when all 23 lookups have succeeded. The cast requires the layout root
            // to be a FrameLayout; any other root class throws ClassCastException here, after the
            // lookups have run.
            return new ItemCommentGroupBinding((FrameLayout) rootView, commentActiveLayout,
                    commentAuthorLike, commentBg, commentContentSpace, commentHeader, commentImage,
                    commentIvSsr, commentLike, commentLikeCount, commentLikeLayout, commentMine,
                    commentName, commentNameLayout, commentPoint, commentReply, commentSubGroup,
                    commentTime, commentTvDesc, commentVip, ivSpecialComment, layoutSpecialOperation,
                    tvAuthorTop, viewDivide);
        }
        // getResourceName returns the package:type/entry form, so a missing comment_bg is reported
        // with an id/comment_bg entry at the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind's @NonNull promise: it returns a complete binding or throws,
        // and never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
