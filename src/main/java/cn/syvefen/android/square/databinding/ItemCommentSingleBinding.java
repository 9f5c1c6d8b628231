/*
 * Binds the item_comment_single layout, a ConstraintLayout root with 14 required children, to
 * typed public fields. It uses the same ids as ItemCommentGroupBinding for the header, name, like,
 * reply and time views. It has none of the nine extra views that ItemCommentGroupBinding has, such
 * as commentSubGroup and viewDivide, and its comment_like is a plain ImageView. Both inflate
 * overloads end in bind. bind checks each id and throws with the first absent one named; otherwise
 * it casts the root and builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class ItemCommentSingleBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout commentActiveLayout;

    @NonNull
    public final RingAvatarView commentHeader;

    @NonNull
    public final ImageView commentImage;

    @NonNull
    public final ImageView commentIvSsr;

    /**
     * Declared as ImageView, so callers get only ImageView methods here, unlike the
     * LottieAnimationView under the same id in ItemCommentGroupBinding.
     */
    @NonNull
    public final ImageView commentLike;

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
    public final TextView commentReply;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView commentTvDesc;

    @NonNull
    public final ImageView commentVip;

    private ItemCommentSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout commentActiveLayout, @NonNull RingAvatarView commentHeader,
            @NonNull ImageView commentImage, @NonNull ImageView commentIvSsr,
            @NonNull ImageView commentLike, @NonNull TextView commentLikeCount,
            @NonNull LinearLayout commentLikeLayout, @NonNull TextView commentMine,
            @NonNull TextView commentName, @NonNull FrameLayout commentNameLayout,
            @NonNull TextView commentReply, @NonNull TextView commentTime,
            @NonNull TextView commentTvDesc, @NonNull ImageView commentVip) {
        this.rootView = rootView;
        this.commentActiveLayout = commentActiveLayout;
        this.commentHeader = commentHeader;
        this.commentImage = commentImage;
        this.commentIvSsr = commentIvSsr;
        this.commentLike = commentLike;
        this.commentLikeCount = commentLikeCount;
        this.commentLikeLayout = commentLikeLayout;
        this.commentMine = commentMine;
        this.commentName = commentName;
        this.commentNameLayout = commentNameLayout;
        this.commentReply = commentReply;
        this.commentTime = commentTime;
        this.commentTvDesc = commentTvDesc;
        this.commentVip = commentVip;
    }

    /**
     * Returns the root passed to bind; after inflate this is the inflated ConstraintLayout, not
     * the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so no LayoutParams are built from the root's
     * layout_ attributes yet.
     */
    @NonNull
    public static ItemCommentSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for LayoutParams. Attaching is done with addView
     * afterwards, so bind receives the layout root and not the parent. When attachToParent is
     * true, parent must be non-null.
     */
    @NonNull
    public static ItemCommentSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if comment_like is present but comment_like_count is absent, id is
     * R.id.comment_like_count at the break, and only that id is reported even if later views are
     * also missing.
     */
    @NonNull
    public static ItemCommentSingleBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The ids are checked in the same alphabetical order as in
            // ItemCommentGroupBinding.bind, so a layout missing the same view gets the same report
            // from both.
            id = R.id.comment_active_layout;
            LinearLayout commentActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentActiveLayout == null) {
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
            // Any ImageView subclass registered under comment_like passes this lookup. The
            // declared field type, not the concrete view class, limits what callers can call on
            // it.
            ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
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

            // Reached only after every lookup succeeds. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemCommentSingleBinding((ConstraintLayout) rootView, commentActiveLayout,
                    commentHeader, commentImage, commentIvSsr, commentLike, commentLikeCount,
                    commentLikeLayout, commentMine, commentName, commentNameLayout, commentReply,
                    commentTime, commentTvDesc, commentVip);
        }
        // Names the id left by the last break in package:type/entry form before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
