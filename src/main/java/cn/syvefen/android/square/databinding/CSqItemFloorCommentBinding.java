/*
 * Holds direct references to the 25 child views of the c_sq_item_floor_comment layout, whose root
 * is a ConstraintLayout. Callers get an instance from either inflate overload, which builds the
 * layout and hands it to bind, or by calling bind on a view that already contains that layout.
 * bind resolves every child by ID in a fixed order and calls the private constructor only after
 * all of them are found, so a returned binding never holds a null field. The root itself is
 * reached through getRoot.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * 评论
 */
public final class CSqItemFloorCommentBinding implements ViewBinding {
    /**
     * The top-level view of the layout. It is kept private and exposed only through getRoot, while
     * the child references below are public final fields set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCommentContentImage;
    @NonNull
    public final ImageView ivCommentSsr;
    @NonNull
    public final ImageView ivCommentVip;
    @NonNull
    public final ImageView ivSpecialComment;
    @NonNull
    public final ImageView ivSubCommentCountArrow;
    @NonNull
    public final LinearLayout layoutCommentAuthor;
    @NonNull
    public final LinearLayout layoutCommentLike;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutSpecialOperation;
    @NonNull
    public final LinearLayout layoutSubComment;
    @NonNull
    public final LinearLayout layoutSubCommentCount;
    @NonNull
    public final LinearLayout llCommentWornMedal;
    @NonNull
    public final LottieAnimationView lotCommentLike;
    @NonNull
    public final TextView tvAuthorLike;
    @NonNull
    public final TextView tvAuthorTop;
    @NonNull
    public final TextView tvCommentContentExtra;
    @NonNull
    public final TextView tvCommentContentText;
    @NonNull
    public final TextView tvCommentLikeCount;
    @NonNull
    public final TextView tvCommentName;
    @NonNull
    public final TextView tvCommentSpecialActor;
    @NonNull
    public final TextView tvSubCommentCount;
    /**
     * A ConstraintLayout Barrier is a helper that draws nothing of its own. It is still looked up
     * and required like the visible views, so a layout without it fails in bind.
     */
    @NonNull
    public final Barrier vBarrier;
    @NonNull
    public final RingAvatarView vCommentAvatar;
    @NonNull
    public final View vCommentBg;
    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only way to create a binding. It only stores each argument and
     * relies on bind having already checked that none of them is null.
     */
    private CSqItemFloorCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCommentContentImage, @NonNull ImageView ivCommentSsr, @NonNull ImageView ivCommentVip, @NonNull ImageView ivSpecialComment, @NonNull ImageView ivSubCommentCountArrow, @NonNull LinearLayout layoutCommentAuthor, @NonNull LinearLayout layoutCommentLike, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSpecialOperation, @NonNull LinearLayout layoutSubComment, @NonNull LinearLayout layoutSubCommentCount, @NonNull LinearLayout llCommentWornMedal, @NonNull LottieAnimationView lotCommentLike, @NonNull TextView tvAuthorLike, @NonNull TextView tvAuthorTop, @NonNull TextView tvCommentContentExtra, @NonNull TextView tvCommentContentText, @NonNull TextView tvCommentLikeCount, @NonNull TextView tvCommentName, @NonNull TextView tvCommentSpecialActor, @NonNull TextView tvSubCommentCount, @NonNull Barrier vBarrier, @NonNull RingAvatarView vCommentAvatar, @NonNull View vCommentBg, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivCommentContentImage = ivCommentContentImage;
        this.ivCommentSsr = ivCommentSsr;
        this.ivCommentVip = ivCommentVip;
        this.ivSpecialComment = ivSpecialComment;
        this.ivSubCommentCountArrow = ivSubCommentCountArrow;
        this.layoutCommentAuthor = layoutCommentAuthor;
        this.layoutCommentLike = layoutCommentLike;
        this.layoutContent = layoutContent;
        this.layoutSpecialOperation = layoutSpecialOperation;
        this.layoutSubComment = layoutSubComment;
        this.layoutSubCommentCount = layoutSubCommentCount;
        this.llCommentWornMedal = llCommentWornMedal;
        this.lotCommentLike = lotCommentLike;
        this.tvAuthorLike = tvAuthorLike;
        this.tvAuthorTop = tvAuthorTop;
        this.tvCommentContentExtra = tvCommentContentExtra;
        this.tvCommentContentText = tvCommentContentText;
        this.tvCommentLikeCount = tvCommentLikeCount;
        this.tvCommentName = tvCommentName;
        this.tvCommentSpecialActor = tvCommentSpecialActor;
        this.tvSubCommentCount = tvSubCommentCount;
        this.vBarrier = vBarrier;
        this.vCommentAvatar = vCommentAvatar;
        this.vCommentBg = vCommentBg;
        this.vDivider = vDivider;
    }

    /**
     * Returns the same ConstraintLayout object that bind received and cast. No new view is created
     * here.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. With a null parent, LayoutInflater does not
     * turn the root element's layout_ attributes into LayoutParams, so the root gets layout
     * parameters only when it is later added to a container.
     */
    @NonNull
    public static CSqItemFloorCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater.inflate, so the call returns the inflated root rather
     * than the parent, while the parent is still used to build the root's LayoutParams. When
     * attachToParent is true the root is added here by hand, so parent must then be non-null or
     * addView throws NullPointerException.
     */
    @NonNull
    public static CSqItemFloorCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_floor_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach. A missing child therefore throws only after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up the child IDs among rootView's descendants in a fixed order and stops at the first
     * absent one. For example, if the layout lacks v_comment_bg, all 23 earlier lookups succeed,
     * id holds R.id.v_comment_bg at the break, and the exception message names that resource. Each
     * result is cast to its declared type, so a view of another class under an ID throws
     * ClassCastException instead.
     */
    @NonNull
    public static CSqItemFloorCommentBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that its last value survives the break and
        // identifies the missing view.
        int id;
        missingId: {
            // Each step assigns id before doing the lookup. That order is what lets the exception
            // report the failing ID rather than the one checked before it.
            id = R.id.iv_comment_content_image;
            ImageView ivCommentContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentContentImage == null) {
                break missingId;
            }

            id = R.id.iv_comment_ssr;
            ImageView ivCommentSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentSsr == null) {
                break missingId;
            }

            id = R.id.iv_comment_vip;
            ImageView ivCommentVip = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentVip == null) {
                break missingId;
            }

            id = R.id.iv_special_comment;
            ImageView ivSpecialComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialComment == null) {
                break missingId;
            }

            id = R.id.iv_sub_comment_count_arrow;
            ImageView ivSubCommentCountArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentCountArrow == null) {
                break missingId;
            }

            id = R.id.layout_comment_author;
            LinearLayout layoutCommentAuthor = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommentAuthor == null) {
                break missingId;
            }

            id = R.id.layout_comment_like;
            LinearLayout layoutCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommentLike == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_special_operation;
            LinearLayout layoutSpecialOperation = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpecialOperation == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment;
            LinearLayout layoutSubComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubComment == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_count;
            LinearLayout layoutSubCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentCount == null) {
                break missingId;
            }

            id = R.id.llCommentWornMedal;
            LinearLayout llCommentWornMedal = ViewBindings.findChildViewById(rootView, id);
            if (llCommentWornMedal == null) {
                break missingId;
            }

            id = R.id.lot_comment_like;
            LottieAnimationView lotCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (lotCommentLike == null) {
                break missingId;
            }

            id = R.id.tv_author_like;
            TextView tvAuthorLike = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorLike == null) {
                break missingId;
            }

            id = R.id.tv_author_top;
            TextView tvAuthorTop = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorTop == null) {
                break missingId;
            }

            id = R.id.tv_comment_content_extra;
            TextView tvCommentContentExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContentExtra == null) {
                break missingId;
            }

            id = R.id.tv_comment_content_text;
            TextView tvCommentContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContentText == null) {
                break missingId;
            }

            id = R.id.tv_comment_like_count;
            TextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_name;
            TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentName == null) {
                break missingId;
            }

            id = R.id.tv_comment_special_actor;
            TextView tvCommentSpecialActor = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentSpecialActor == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_count;
            TextView tvSubCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentCount == null) {
                break missingId;
            }

            id = R.id.v_barrier;
            Barrier vBarrier = ViewBindings.findChildViewById(rootView, id);
            if (vBarrier == null) {
                break missingId;
            }

            id = R.id.v_comment_avatar;
            RingAvatarView vCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vCommentAvatar == null) {
                break missingId;
            }

            id = R.id.v_comment_bg;
            View vCommentBg = ViewBindings.findChildViewById(rootView, id);
            if (vCommentBg == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeed. The root is cast to ConstraintLayout here,
            // last, so a root of another type fails with ClassCastException only after every child
            // was found.
            return new CSqItemFloorCommentBinding((ConstraintLayout) rootView,
                    ivCommentContentImage, ivCommentSsr, ivCommentVip, ivSpecialComment,
                    ivSubCommentCountArrow, layoutCommentAuthor, layoutCommentLike, layoutContent,
                    layoutSpecialOperation, layoutSubComment, layoutSubCommentCount,
                    llCommentWornMedal, lotCommentLike, tvAuthorLike, tvAuthorTop,
                    tvCommentContentExtra, tvCommentContentText, tvCommentLikeCount, tvCommentName,
                    tvCommentSpecialActor, tvSubCommentCount, vBarrier, vCommentAvatar,
                    vCommentBg, vDivider);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, which keeps the non-null contract
        // of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
