/*
 * Binds the soul_rank_main_item layout, a ConstraintLayout root with an avatar and four text
 * views, to typed fields. The inflate overloads create the tree and pass it to bind, which checks
 * rank_publish, rank_tips, rank_user_avatar, rank_user_name and user_rank in that order. It
 * constructs the binding only if all five are found. A missing view ends binding with a
 * NullPointerException whose message carries that id's resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class SoulRankMainItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView rankPublish;

    @NonNull
    public final TextView rankTips;

    /**
     * Requires the view with id rank_user_avatar to be a RingAvatarView; a view of another class
     * under that id makes bind fail with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final RingAvatarView rankUserAvatar;

    @NonNull
    public final TextView rankUserName;

    @NonNull
    public final TextView userRank;

    private SoulRankMainItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView rankPublish, @NonNull TextView rankTips,
            @NonNull RingAvatarView rankUserAvatar, @NonNull TextView rankUserName,
            @NonNull TextView userRank) {
        this.rootView = rootView;
        this.rankPublish = rankPublish;
        this.rankTips = rankTips;
        this.rankUserAvatar = rankUserAvatar;
        this.rankUserName = rankUserName;
        this.userRank = userRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoulRankMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoulRankMainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it without attaching;
        // attachToParent true with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.soul_rank_main_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoulRankMainItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rank_publish;
            TextView rankPublish = ViewBindings.findChildViewById(rootView, id);
            if (rankPublish == null) {
                break missingId;
            }

            id = R.id.rank_tips;
            TextView rankTips = ViewBindings.findChildViewById(rootView, id);
            if (rankTips == null) {
                break missingId;
            }

            id = R.id.rank_user_avatar;
            // Besides the null check, the assignment casts the found view to RingAvatarView, so a
            // wrong type fails here rather than at the break.
            RingAvatarView rankUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rankUserAvatar == null) {
                break missingId;
            }

            id = R.id.rank_user_name;
            TextView rankUserName = ViewBindings.findChildViewById(rootView, id);
            if (rankUserName == null) {
                break missingId;
            }

            // Example: with the four earlier views present but user_rank absent, id holds
            // R.id.user_rank at the break, so the exception names user_rank even though every
            // other lookup succeeded.
            id = R.id.user_rank;
            TextView userRank = ViewBindings.findChildViewById(rootView, id);
            if (userRank == null) {
                break missingId;
            }

            // The root cast is separate from the child lookups: a tree whose children all match
            // but whose root is not a ConstraintLayout passes every null check and still fails
            // here.
            return new SoulRankMainItemBinding((ConstraintLayout) rootView, rankPublish, rankTips,
                    rankUserAvatar, rankUserName, userRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
