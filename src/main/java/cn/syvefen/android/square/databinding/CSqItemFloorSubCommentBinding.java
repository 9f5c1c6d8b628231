/*
 * Holds direct references to the 14 child views of the c_sq_item_floor_sub_comment layout, whose
 * root is a ConstraintLayout. The inflate overloads build that layout, optionally add it to a
 * parent, and pass it to bind, and bind can also be called on an existing view. bind resolves each
 * child by ID in a fixed order and reaches the private constructor only if none is missing.
 * Otherwise it throws with the resource name of the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * 次级
 */
public final class CSqItemFloorSubCommentBinding implements ViewBinding {
    /**
     * The top-level view, exposed only through getRoot. The public fields below point to views
     * inside it and are assigned once.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivSubCommentContentImage;
    @NonNull
    public final ImageView ivSubCommentSsr;
    @NonNull
    public final ImageView ivSubCommentVip;
    @NonNull
    public final LinearLayout layoutSubCommentAuthor;
    @NonNull
    public final LinearLayout layoutSubCommentContent;
    @NonNull
    public final LinearLayout layoutSubCommentLike;
    @NonNull
    public final LinearLayout llSubCommentWornMedal;
    @NonNull
    public final LottieAnimationView lotSubCommentLike;
    @NonNull
    public final TextView tvSubCommentContentExtra;
    @NonNull
    public final TextView tvSubCommentContentText;
    @NonNull
    public final TextView tvSubCommentCount;
    @NonNull
    public final TextView tvSubCommentName;
    @NonNull
    public final TextView tvSubCommentSpecialActor;
    @NonNull
    public final RingAvatarView vSubCommentAvatar;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null. The constructor only stores the references.
     */
    private CSqItemFloorSubCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSubCommentContentImage, @NonNull ImageView ivSubCommentSsr, @NonNull ImageView ivSubCommentVip, @NonNull LinearLayout layoutSubCommentAuthor, @NonNull LinearLayout layoutSubCommentContent, @NonNull LinearLayout layoutSubCommentLike, @NonNull LinearLayout llSubCommentWornMedal, @NonNull LottieAnimationView lotSubCommentLike, @NonNull TextView tvSubCommentContentExtra, @NonNull TextView tvSubCommentContentText, @NonNull TextView tvSubCommentCount, @NonNull TextView tvSubCommentName, @NonNull TextView tvSubCommentSpecialActor, @NonNull RingAvatarView vSubCommentAvatar) {
        this.rootView = rootView;
        this.ivSubCommentContentImage = ivSubCommentContentImage;
        this.ivSubCommentSsr = ivSubCommentSsr;
        this.ivSubCommentVip = ivSubCommentVip;
        this.layoutSubCommentAuthor = layoutSubCommentAuthor;
        this.layoutSubCommentContent = layoutSubCommentContent;
        this.layoutSubCommentLike = layoutSubCommentLike;
        this.llSubCommentWornMedal = llSubCommentWornMedal;
        this.lotSubCommentLike = lotSubCommentLike;
        this.tvSubCommentContentExtra = tvSubCommentContentExtra;
        this.tvSubCommentContentText = tvSubCommentContentText;
        this.tvSubCommentCount = tvSubCommentCount;
        this.tvSubCommentName = tvSubCommentName;
        this.tvSubCommentSpecialActor = tvSubCommentSpecialActor;
        this.vSubCommentAvatar = vSubCommentAvatar;
    }

    /**
     * Returns the exact view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach. The root element's layout_ attributes are then not applied
     * as LayoutParams until the view is added to a container.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater only so it can generate LayoutParams, and false keeps
     * the inflater from attaching. When attachToParent is true the root is added manually, which
     * requires a non-null parent or addView throws NullPointerException.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_floor_sub_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing ID throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each ID and stops at the first one not found. For
     * example, if tv_sub_comment_name is absent, the first eleven lookups succeed, id still equals
     * R.id.tv_sub_comment_name at the break, and the message names that ID. A view of the wrong
     * class under an ID causes a ClassCastException at its assignment.
     */
    @NonNull
    public static CSqItemFloorSubCommentBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so the ID being checked when the block is left is still
        // available for the error message.
        int id;
        missingId: {
            id = R.id.iv_sub_comment_content_image;
            ImageView ivSubCommentContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentContentImage == null) {
                break missingId;
            }

            id = R.id.iv_sub_comment_ssr;
            ImageView ivSubCommentSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentSsr == null) {
                break missingId;
            }

            id = R.id.iv_sub_comment_vip;
            ImageView ivSubCommentVip = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCommentVip == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_author;
            LinearLayout layoutSubCommentAuthor = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentAuthor == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_content;
            LinearLayout layoutSubCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentContent == null) {
                break missingId;
            }

            id = R.id.layout_sub_comment_like;
            LinearLayout layoutSubCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubCommentLike == null) {
                break missingId;
            }

            id = R.id.llSubCommentWornMedal;
            LinearLayout llSubCommentWornMedal = ViewBindings.findChildViewById(rootView, id);
            if (llSubCommentWornMedal == null) {
                break missingId;
            }

            id = R.id.lot_sub_comment_like;
            LottieAnimationView lotSubCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (lotSubCommentLike == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_content_extra;
            TextView tvSubCommentContentExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentContentExtra == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_content_text;
            TextView tvSubCommentContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentContentText == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_count;
            TextView tvSubCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_name;
            TextView tvSubCommentName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentName == null) {
                break missingId;
            }

            id = R.id.tv_sub_comment_special_actor;
            TextView tvSubCommentSpecialActor = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCommentSpecialActor == null) {
                break missingId;
            }

            id = R.id.v_sub_comment_avatar;
            RingAvatarView vSubCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vSubCommentAvatar == null) {
                break missingId;
            }

            // Runs only when all 14 lookups found a view. The root is cast to ConstraintLayout
            // here, so a root of another type fails only after every child was found.
            return new CSqItemFloorSubCommentBinding((ConstraintLayout) rootView,
                    ivSubCommentContentImage, ivSubCommentSsr, ivSubCommentVip, layoutSubCommentAuthor,
                    layoutSubCommentContent, layoutSubCommentLike, llSubCommentWornMedal,
                    lotSubCommentLike, tvSubCommentContentExtra, tvSubCommentContentText,
                    tvSubCommentCount, tvSubCommentName, tvSubCommentSpecialActor, vSubCommentAvatar);
        }
        // getResourceName gives the package:type/name form of the missing ID for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
