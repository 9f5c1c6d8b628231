/*
 * Gives typed access to the c_vp_item_pager_card_game layout: a ConstraintLayout root holding an
 * avatar, an image view, a LinearLayout, a Lottie animation view and three text views. inflate
 * creates the views, optionally attaches them, and always finishes in bind. bind searches for the
 * seven children in declaration order, with a single id variable tracking the current lookup. The
 * first absent child ends the search and is named in the thrown exception, so a returned binding
 * has no null field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpItemPagerCardGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final LinearLayout llPlayType;

    /**
     * Typed as LottieAnimationView from the Lottie library, so the view under lottieView must be
     * that class or a subclass or bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlayName;

    @NonNull
    public final TextView tvRoomName;

    private CVpItemPagerCardGameBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RingAvatarView avatarView,
                                        @NonNull ImageView ivFlag,
                                        @NonNull LinearLayout llPlayType,
                                        @NonNull LottieAnimationView lottieView,
                                        @NonNull TextView tvName,
                                        @NonNull TextView tvPlayName,
                                        @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivFlag = ivFlag;
        this.llPlayType = llPlayType;
        this.lottieView = lottieView;
        this.tvName = tvName;
        this.tvPlayName = tvPlayName;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemPagerCardGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPagerCardGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, and bind needs that root to find the children and to cast.
        View root = inflater.inflate(R.layout.c_vp_item_pager_card_game, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPagerCardGameBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            // id is reassigned before every lookup, so after a break it still identifies the view
            // that was not found.
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.ivFlag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.llPlayType;
            LinearLayout llPlayType = ViewBindings.findChildViewById(rootView, id);
            if (llPlayType == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlayName;
            TextView tvPlayName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayName == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two of the TextViews
            // here would still compile but would put the wrong view in each field.
            return new CVpItemPagerCardGameBinding((ConstraintLayout) rootView, avatarView, ivFlag,
                    llPlayType, lottieView, tvName, tvPlayName, tvRoomName);
        }
        // For example, if avatar, flag and play-type are found but lottieView is absent, id is
        // left at R.id.lottieView. The three text views are never searched, and the message ends
        // in id/lottieView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
