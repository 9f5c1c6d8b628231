/*
 * Binds the c_ct_item_friend_moment_history layout, giving typed access to nine descendants of a
 * ConstraintLayout root: two images, a RelativeLayout and six TextViews. inflate builds the tree
 * and passes it to bind, which walks the ids in a fixed order. It stops at the first one not found
 * and throws a NullPointerException with its resource name, and otherwise builds the holder
 * through the private constructor. Because the constructor is reached only after all checks, every
 * public field is non-null once a holder exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemFriendMomentHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; all nine public fields are found by id beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView ivImg;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvFromTo;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSignatures;
    @NonNull
    public final TextView tvTime;

    private CCtItemFriendMomentHistoryBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull MateImageView ivImg, @NonNull ImageView ivMore, @NonNull RelativeLayout rlContent,
                                              @NonNull TextView tvContent, @NonNull TextView tvFromTo, @NonNull TextView tvLink,
                                              @NonNull TextView tvName, @NonNull TextView tvSignatures, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivMore = ivMore;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvFromTo = tvFromTo;
        this.tvLink = tvLink;
        this.tvName = tvName;
        this.tvSignatures = tvSignatures;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns this root, not parent. parent is still
        // used to build layout parameters, and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_friend_moment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendMomentHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            // Lookups follow the constructor's argument order, so with several ids missing, iv_img
            // is reported before any later one.
            id = R.id.iv_img;
            MateImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.rl_content;
            // rlContent is bound as a RelativeLayout, so the XML view with this id must be one or
            // a subclass, or the generic lookup's cast at this assignment fails.
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_from_to;
            TextView tvFromTo = ViewBindings.findChildViewById(rootView, id);
            if (tvFromTo == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_signatures;
            TextView tvSignatures = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatures == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view.
            return new CCtItemFriendMomentHistoryBinding((ConstraintLayout) rootView, ivImg, ivMore,
                    rlContent, tvContent, tvFromTo, tvLink, tvName, tvSignatures, tvTime);
        }
        // id holds the failed lookup; for a missing tv_time the message ends with a name of the
        // form package:id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
