/*
 * Binds the views of the c_vp_dialog_speed_match_board_permission layout to typed final fields: an
 * avatar, a nested ConstraintLayout, two ImageViews, a RelativeLayout, a tab layout, a ViewPager2
 * and four TextViews under a ConstraintLayout root. Either inflate overload creates the tree and
 * passes it to bind. bind checks eleven ids in order and builds the object only when all are
 * found; otherwise it throws, naming the first missing id. The tab layout and pager are only
 * located here, and nothing in this class links them or gives the pager an adapter.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Instances come only from bind, so every public field is non-null and never reassigned.
 */
public final class CVpDialogSpeedMatchBoardPermissionBinding implements ViewBinding {
    /**
     * Root view, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarHead;

    @NonNull
    public final ConstraintLayout clManager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlagManager;

    @NonNull
    public final RelativeLayout rlAction;

    /**
     * Found by id only; no tabs are added to it here.
     */
    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTackBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * ViewPager2 returned exactly as inflated, with no adapter set.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns each view as given; null checks already happened in bind.
     */
    private CVpDialogSpeedMatchBoardPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatarHead, @NonNull ConstraintLayout clManager, @NonNull ImageView ivBack, @NonNull ImageView ivFlagManager, @NonNull RelativeLayout rlAction, @NonNull RingTabLayout tabLayout, @NonNull TextView tvMe, @NonNull TextView tvName, @NonNull TextView tvTackBack, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.avatarHead = avatarHead;
        this.clManager = clManager;
        this.ivBack = ivBack;
        this.ivFlagManager = ivFlagManager;
        this.rlAction = rlAction;
        this.tabLayout = tabLayout;
        this.tvMe = tvMe;
        this.tvName = tvName;
        this.tvTackBack = tvTackBack;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root that bind cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while inflating lets the root's layout attributes resolve against it, and the
     * root is added only when attachToParent is true. A null parent with attachToParent true fails
     * in addView.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_board_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind leaves an already attached root in parent.
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchBoardPermissionBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // A null lookup breaks out here with id still naming the failing view, so the throw below
        // reports the earliest missing id in this order.
        missingId: {
            id = R.id.avatarHead;
            // findChildViewById searches only the root's descendants; a match of the wrong class
            // throws ClassCastException on assignment.
            RingAvatarView avatarHead = ViewBindings.findChildViewById(rootView, id);
            if (avatarHead == null) {
                break missingId;
            }

            id = R.id.clManager;
            ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
            if (clManager == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFlagManager;
            ImageView ivFlagManager = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagManager == null) {
                break missingId;
            }

            id = R.id.rlAction;
            RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
            if (rlAction == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvMe;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTackBack;
            TextView tvTackBack = ViewBindings.findChildViewById(rootView, id);
            if (tvTackBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Last lookup, so if only viewPager is missing, every earlier lookup has already run
            // and id holds R.id.viewPager for the message.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast is unchecked, so a non-ConstraintLayout root throws ClassCastException
            // here.
            return new CVpDialogSpeedMatchBoardPermissionBinding((ConstraintLayout) rootView,
                    avatarHead, clManager, ivBack, ivFlagManager, rlAction, tabLayout, tvMe, tvName,
                    tvTackBack, tvTitle, viewPager);
        }
        // Reached only through a break; converts the stored id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
