/*
 * Binds the c_sq_item_rank_post layout by holding its ConstraintLayout root and ten views found
 * under it. The root is also exposed as the public container field. inflate builds the layout and
 * passes it to bind, which looks up each required ID in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing ID.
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
import cn.syvefen.android.component.square.widget.BlockLinearLayout;
import cn.syvefen.android.square.R;

/**
 * Instances are created only by bind. Both rootView and container refer to the same object.
 */
public final class CSqItemRankPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivAvatarRankCircle;
    @NonNull
    public final ImageView ivTop;
    /**
     * Never looked up by ID. It holds the same object as rootView, so getRoot() and container
     * return one identical view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final BlockLinearLayout layoutPost;
    @NonNull
    public final LinearLayout layoutPostRichMedia;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvPostText;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final View vSpace;

    /**
     * Receives the root twice, as rootView and as container, and simply stores every reference.
     */
    private CSqItemRankPostBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivAvatarRankCircle, @NonNull ImageView ivTop, @NonNull ConstraintLayout container, @NonNull BlockLinearLayout layoutPost, @NonNull LinearLayout layoutPostRichMedia, @NonNull TextView tvFollow, @NonNull TextView tvPostText, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName, @NonNull View vSpace) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarRankCircle = ivAvatarRankCircle;
        this.ivTop = ivTop;
        this.container = container;
        this.layoutPost = layoutPost;
        this.layoutPostRichMedia = layoutPostRichMedia;
        this.tvFollow = tvFollow;
        this.tvPostText = tvPostText;
        this.tvUserInfo = tvUserInfo;
        this.tvUserName = tvUserName;
        this.vSpace = vSpace;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRankPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false is always passed to LayoutInflater.inflate, so the root is returned while parent still
     * supplies LayoutParams. When attachToParent is true the root is added by hand, so parent must
     * be non-null and bind runs only after the view is attached.
     */
    @NonNull
    public static CSqItemRankPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_rank_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for ten IDs in a fixed order. The root is cast to
     * ConstraintLayout right after iv_top is found, so a root of another type, with the first
     * three lookups succeeding, throws ClassCastException before layout_post is checked. If
     * iv_avatar is missing instead, the NullPointerException for that ID comes first.
     */
    @NonNull
    public static CSqItemRankPostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_rank_circle;
            ImageView ivAvatarRankCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarRankCircle == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            // The root layout doubles as the container view
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The generic lookup result is cast to BlockLinearLayout at this assignment, so a view
            // of another class under layout_post throws ClassCastException rather than leaving the
            // field null.
            id = R.id.layout_post;
            BlockLinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
            if (layoutPost == null) {
                break missingId;
            }

            id = R.id.layout_post_rich_media;
            LinearLayout layoutPostRichMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostRichMedia == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_post_text;
            TextView tvPostText = ViewBindings.findChildViewById(rootView, id);
            if (tvPostText == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // container appears twice because it fills both the private root and the public
            // container field.
            return new CSqItemRankPostBinding(container, ivAvatar, ivAvatarRankCircle, ivTop,
                    container, layoutPost, layoutPostRichMedia, tvFollow,
                    tvPostText, tvUserInfo, tvUserName, vSpace);
        }
        // Reached only through a break. id still holds the ID whose lookup returned null, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
