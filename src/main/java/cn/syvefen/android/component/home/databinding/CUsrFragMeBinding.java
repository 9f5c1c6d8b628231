/*
 * Wraps the view tree of the c_usr_frag_me layout, whose root is a CoordinatorLayout, and exposes
 * its child views as final fields so callers need no further lookups. The inflate overloads build
 * the tree and hand its root to bind. bind finds each required child by id in a fixed order and
 * calls the private constructor only when every lookup succeeds. A missing child stops the lookups
 * and raises a NullPointerException that names its id. An instance holds only references set once
 * at construction and shares no other state.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrFragMeBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; the coordinatorLayout field holds
     * this same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    /**
     * Bound from R.id.fl_post_constainer, so search for that id, not the field name, when tracing
     * this view in the layout.
     */
    @NonNull
    public final FrameLayout postContainer;
    @NonNull
    public final ImageView guideRoomSetting;
    @NonNull
    public final ImageView guideSoulPop;
    @NonNull
    public final PostFilterLayout postFilterLayout;
    @NonNull
    public final LottieAnimationView lotView;
    @NonNull
    public final TextView operationClose;
    @NonNull
    public final ImageView operationImage;
    @NonNull
    public final LinearLayout operationLayout;
    /**
     * Not looked up by id: bind fills it with the root view cast to CoordinatorLayout, so it and
     * getRoot() refer to one object.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Bound from R.id.v_time_bar, the last id that bind checks.
     */
    @NonNull
    public final HomePageTimeBarView timeBarView;

    private CUsrFragMeBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull FrameLayout adContainer, @NonNull FrameLayout postContainer,
                              @NonNull ImageView guideRoomSetting, @NonNull ImageView guideSoulPop,
                              @NonNull PostFilterLayout postFilterLayout, @NonNull LottieAnimationView lotView,
                              @NonNull TextView operationClose, @NonNull ImageView operationImage,
                              @NonNull LinearLayout operationLayout, @NonNull CoordinatorLayout coordinatorLayout,
                              @NonNull HomePageTimeBarView timeBarView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.postContainer = postContainer;
        this.guideRoomSetting = guideRoomSetting;
        this.guideSoulPop = guideSoulPop;
        this.postFilterLayout = postFilterLayout;
        this.lotView = lotView;
        this.operationClose = operationClose;
        this.operationImage = operationImage;
        this.operationLayout = operationLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.timeBarView = timeBarView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent-specific layout
        // params; the caller must place getRoot() into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so bind runs on the layout's own root.
        // The parent is still given so the root's layout attributes become LayoutParams of the
        // parent's type, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.c_usr_frag_me, parent, false);
        // A true flag with a null parent reaches addView on null and throws a
        // NullPointerException, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragMeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each check sets id before its lookup, so after a break id holds exactly the failing id.
        // If both fl_ad_container and v_time_bar were absent, the message would name
        // fl_ad_container because it is checked first.
        missingId: {
            id = R.id.fl_ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.fl_post_constainer;
            FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
            if (postContainer == null) {
                break missingId;
            }

            id = R.id.iv_guide_room_setting;
            ImageView guideRoomSetting = ViewBindings.findChildViewById(rootView, id);
            if (guideRoomSetting == null) {
                break missingId;
            }

            id = R.id.iv_guide_soul_pop;
            ImageView guideSoulPop = ViewBindings.findChildViewById(rootView, id);
            if (guideSoulPop == null) {
                break missingId;
            }

            id = R.id.layout_post_filter;
            PostFilterLayout postFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (postFilterLayout == null) {
                break missingId;
            }

            id = R.id.lotView;
            LottieAnimationView lotView = ViewBindings.findChildViewById(rootView, id);
            if (lotView == null) {
                break missingId;
            }

            id = R.id.operation_close;
            TextView operationClose = ViewBindings.findChildViewById(rootView, id);
            if (operationClose == null) {
                break missingId;
            }

            id = R.id.operation_image;
            ImageView operationImage = ViewBindings.findChildViewById(rootView, id);
            if (operationImage == null) {
                break missingId;
            }

            id = R.id.operation_layout;
            LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
            if (operationLayout == null) {
                break missingId;
            }

            // The root needs no lookup; this cast throws ClassCastException if the layout's root
            // is not a CoordinatorLayout, before v_time_bar is checked.
            CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootView;

            id = R.id.v_time_bar;
            HomePageTimeBarView timeBarView = ViewBindings.findChildViewById(rootView, id);
            if (timeBarView == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null, which keeps every @NonNull
            // field set.
            return new CUsrFragMeBinding((CoordinatorLayout) rootView, adContainer, postContainer,
                    guideRoomSetting, guideSoulPop, postFilterLayout, lotView, operationClose,
                    operationImage, operationLayout, coordinatorLayout2, timeBarView);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
