/*
 * Binds the views of the c_usr_act_soulmate_space layout to typed public fields, one for each
 * required child ID plus the root. inflate turns the layout into a view tree and passes its root
 * to bind. bind walks a fixed list of IDs in order, looking each one up under the root, casting it
 * to its declared type and failing on the first one that is absent. Only when every lookup
 * succeeds does it call the private constructor, which just stores the references. The root must
 * be a CoordinatorLayout, and the same root object fills both the private root field and
 * rootCoordinator.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CUsrActSoulmateSpaceBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the same object as rootCoordinator, because bind passes
     * rootView for both.
     */
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView beSoulmate;
    /**
     * This view is not found by ID. bind takes it straight from rootView, so it can never be the
     * view named in the missing-view error.
     */
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final ImageView ivBirthMe;
    @NonNull
    public final ImageView ivBirthOther;
    @NonNull
    public final TextView publishButton;
    @NonNull
    public final FrameLayout publishLayout;
    /**
     * This view must be an EasyRecyclerView. A plain RecyclerView with this ID would make the cast
     * in bind throw ClassCastException.
     */
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView signTop;
    /**
     * Like userAvatar, this view must be a RingAvatarView for the cast in bind to succeed, whereas
     * userAvatarTop only needs to be an ImageView.
     */
    @NonNull
    public final RingAvatarView soulmateAvatar;
    @NonNull
    public final TextView soulmateName;
    @NonNull
    public final TextView soulmateTime;
    @NonNull
    public final ImageView titlebarBackIvbtn;
    @NonNull
    public final ImageView titlebarMenuIv;
    @NonNull
    public final TextView titlebarTextTv;
    /**
     * The androidx Toolbar is required here, so an android.widget.Toolbar under this ID fails the
     * cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final RingAvatarView userAvatar;
    @NonNull
    public final ImageView userAvatarTop;
    @NonNull
    public final ImageView userBg;
    @NonNull
    public final FrameLayout userLogoTop;
    @NonNull
    public final TextView userName;
    @NonNull
    public final RelativeLayout userTitleBar;
    /**
     * Typed as a plain View, so bind accepts any view class under this ID and only checks that it
     * is present.
     */
    @NonNull
    public final View viewMiddle;

    private CUsrActSoulmateSpaceBinding(@NonNull CoordinatorLayout root,
                                        @NonNull AppBarLayout appBarLayout,
                                        @NonNull TextView beSoulmate,
                                        @NonNull CoordinatorLayout rootCoordinator,
                                        @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                                        @NonNull ImageView ivBirthMe,
                                        @NonNull ImageView ivBirthOther,
                                        @NonNull TextView publishButton,
                                        @NonNull FrameLayout publishLayout,
                                        @NonNull EasyRecyclerView recyclerView,
                                        @NonNull ImageView shadow,
                                        @NonNull TextView shareButton,
                                        @NonNull TextView signTop,
                                        @NonNull RingAvatarView soulmateAvatar,
                                        @NonNull TextView soulmateName,
                                        @NonNull TextView soulmateTime,
                                        @NonNull ImageView titlebarBackIvbtn,
                                        @NonNull ImageView titlebarMenuIv,
                                        @NonNull TextView titlebarTextTv,
                                        @NonNull Toolbar toolbar,
                                        @NonNull LinearLayout topLayout,
                                        @NonNull RingAvatarView userAvatar,
                                        @NonNull ImageView userAvatarTop,
                                        @NonNull ImageView userBg,
                                        @NonNull FrameLayout userLogoTop,
                                        @NonNull TextView userName,
                                        @NonNull RelativeLayout userTitleBar,
                                        @NonNull View viewMiddle) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.beSoulmate = beSoulmate;
        this.rootCoordinator = rootCoordinator;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ivBirthMe = ivBirthMe;
        this.ivBirthOther = ivBirthOther;
        this.publishButton = publishButton;
        this.publishLayout = publishLayout;
        this.recyclerView = recyclerView;
        this.shadow = shadow;
        this.shareButton = shareButton;
        this.signTop = signTop;
        this.soulmateAvatar = soulmateAvatar;
        this.soulmateName = soulmateName;
        this.soulmateTime = soulmateTime;
        this.titlebarBackIvbtn = titlebarBackIvbtn;
        this.titlebarMenuIv = titlebarMenuIv;
        this.titlebarTextTv = titlebarTextTv;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.userAvatar = userAvatar;
        this.userAvatarTop = userAvatarTop;
        this.userBg = userBg;
        this.userLogoTop = userLogoTop;
        this.userName = userName;
        this.userTitleBar = userTitleBar;
        this.viewMiddle = viewMiddle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrActSoulmateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActSoulmateSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than the parent. The
        // parent still supplies layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.c_usr_act_soulmate_space, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActSoulmateSpaceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so on a break it still holds the ID that failed. For
        // example, if appBarLayout is found but be_soulmate is not, the break leaves id equal to
        // R.id.be_soulmate and the exception names that resource.
        missingId:
        {
            // The lookup searches the views beneath rootView, not rootView itself. If an ID occurs
            // more than once there, the first match in child order is the one bound.
            id = R.id.appBarLayout;
            // Casting a null result does not throw, so the null check after each cast is what
            // detects a missing view.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.be_soulmate;
            TextView beSoulmate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (beSoulmate == null) {
                break missingId;
            }

            // This cast happens mid-sequence and leaves id untouched. A root of another class
            // throws ClassCastException here, after appBarLayout and be_soulmate have already been
            // found.
            CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.iv_birth_me;
            ImageView ivBirthMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirthMe == null) {
                break missingId;
            }

            id = R.id.iv_birth_other;
            ImageView ivBirthOther = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirthOther == null) {
                break missingId;
            }

            id = R.id.publish_button;
            TextView publishButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (publishButton == null) {
                break missingId;
            }

            id = R.id.publish_layout;
            FrameLayout publishLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (publishLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.share_button;
            TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.signTop;
            TextView signTop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signTop == null) {
                break missingId;
            }

            id = R.id.soulmate_avatar;
            RingAvatarView soulmateAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (soulmateAvatar == null) {
                break missingId;
            }

            id = R.id.soulmate_name;
            TextView soulmateName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soulmateName == null) {
                break missingId;
            }

            id = R.id.soulmate_time;
            TextView soulmateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soulmateTime == null) {
                break missingId;
            }

            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackIvbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_iv;
            ImageView titlebarMenuIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIv == null) {
                break missingId;
            }

            id = R.id.titlebar_text_tv;
            TextView titlebarTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarTextTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_avatar_top;
            ImageView userAvatarTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatarTop == null) {
                break missingId;
            }

            id = R.id.user_bg;
            ImageView userBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userBg == null) {
                break missingId;
            }

            id = R.id.user_logo_top;
            FrameLayout userLogoTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLogoTop == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_title_bar;
            RelativeLayout userTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (userTitleBar == null) {
                break missingId;
            }

            // This is the last required ID, so passing its check is the only way to reach the
            // constructor call.
            id = R.id.view_middle;
            // Unlike every other lookup, this result is not cast, so any view class with this ID
            // is accepted.
            View viewMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewMiddle == null) {
                break missingId;
            }

            // rootView appears twice in this call, once for the private root and once for
            // rootCoordinator, so both fields refer to the same view.
            return new CUsrActSoulmateSpaceBinding((CoordinatorLayout) rootView, appBarLayout,
                    beSoulmate, rootCoordinator, collapsingToolbarLayout, ivBirthMe, ivBirthOther,
                    publishButton, publishLayout, recyclerView, shadow, shareButton, signTop,
                    soulmateAvatar, soulmateName, soulmateTime, titlebarBackIvbtn, titlebarMenuIv,
                    titlebarTextTv, toolbar, topLayout, userAvatar, userAvatarTop, userBg,
                    userLogoTop, userName, userTitleBar, viewMiddle);
        }
        // This is reached only through a break from the block above. getResourceName maps the
        // numeric ID to its full resource name, which is appended to the message of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
