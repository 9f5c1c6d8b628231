/*
 * Wraps the view tree of the expression-capture layout so callers get each required child as a
 * typed, non-null field instead of looking views up themselves. The static inflate overloads build
 * the tree from R.layout.frag_take_expression and hand its root to bind. bind resolves every child
 * in a fixed order and passes them all to the private constructor. bind can also be used alone on
 * a tree that was inflated elsewhere. If any child is absent, no binding is produced and a
 * NullPointerException naming the missing ID is thrown instead.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 功能描述：表情拍摄布局
 */
public final class FragTakeExpressionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts it, so it must be a
     * TouchRelativeLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final TouchRelativeLayout rootView;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final FrameLayout captureLayout;
    @NonNull
    public final CaptureButton captureView;
    @NonNull
    public final ImageView guideView;
    @NonNull
    public final ChangeTintImageView ivBeautify;
    @NonNull
    public final ImageView ivBeautifyDown;
    @NonNull
    public final ChangeTintImageView ivClose;
    @NonNull
    public final ChangeTintImageView ivDecals;
    @NonNull
    public final ImageView ivDecalsDown;
    @NonNull
    public final FlashView ivFlash;
    @NonNull
    public final ImageView ivStartStop;
    @NonNull
    public final RingLoadingCircleView lavBeautify;
    @NonNull
    public final RingLoadingCircleView lavDecals;
    /**
     * The ll-prefixed fields map to IDs written with underscores, such as ll_beauty and ll_Decals,
     * so search the layout by those IDs rather than by the field names.
     */
    @NonNull
    public final LinearLayout llBeauty;
    @NonNull
    public final LinearLayout llDecals;
    @NonNull
    public final LinearLayout llDeleteFace;
    @NonNull
    public final LinearLayout llEditFace;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LinearLayout llFlash;
    @NonNull
    public final LinearLayout llSwitchCamera;
    @NonNull
    public final RelativeLayout operateView;
    /**
     * Holds the same object as rootView, since bind fills it by casting the root rather than by an
     * ID lookup.
     */
    @NonNull
    public final TouchRelativeLayout touchLayout;
    /**
     * Filled from the view with ID switch_camera, so the ID, the constructor parameter name and
     * this field name all differ.
     */
    @NonNull
    public final LottieAnimationView switchCameraView;
    @NonNull
    public final ChangeTintImageView tvFilter;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the stored
     * fields is null.
     */
    private FragTakeExpressionBinding(@NonNull TouchRelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
            @NonNull FrameLayout captureLayout, @NonNull CaptureButton captureView,
            @NonNull ImageView guideView,
            @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown,
            @NonNull ChangeTintImageView ivClose,
            @NonNull ChangeTintImageView ivDecals, @NonNull ImageView ivDecalsDown,
            @NonNull FlashView ivFlash, @NonNull ImageView ivStartStop,
            @NonNull RingLoadingCircleView lavBeautify, @NonNull RingLoadingCircleView lavDecals,
            @NonNull LinearLayout llBeauty, @NonNull LinearLayout llDecals,
            @NonNull LinearLayout llDeleteFace, @NonNull LinearLayout llEditFace,
            @NonNull LinearLayout llFilter, @NonNull LinearLayout llFlash,
            @NonNull LinearLayout llSwitchCamera, @NonNull RelativeLayout operateView,
            @NonNull TouchRelativeLayout touchLayout, @NonNull LottieAnimationView switchCamera,
            @NonNull ChangeTintImageView tvFilter) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.captureLayout = captureLayout;
        this.captureView = captureView;
        this.guideView = guideView;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivDecalsDown = ivDecalsDown;
        this.ivFlash = ivFlash;
        this.ivStartStop = ivStartStop;
        this.lavBeautify = lavBeautify;
        this.lavDecals = lavDecals;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.llFilter = llFilter;
        this.llFlash = llFlash;
        this.llSwitchCamera = llSwitchCamera;
        this.operateView = operateView;
        this.touchLayout = touchLayout;
        this.switchCameraView = switchCamera;
        this.tvFilter = tvFilter;
    }

    /**
     * Returns the bound root typed as TouchRelativeLayout rather than the plain View that
     * ViewBinding declares.
     */
    @NonNull
    @Override
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FragTakeExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since addView is called on it
     * directly.
     */
    @NonNull
    public static FragTakeExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so it returns the inflated root itself rather than the
        // parent; parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.frag_take_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each child under rootView by its ID, in field order, and stops at the first one
     * that is absent.
     */
    @NonNull
    public static FragTakeExpressionBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // The labelled block lets each null check jump straight to the error path after it; the
        // return at the block's end is reached only when every view was found.
        missingId:
        {
            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.captureLayout;
            FrameLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.guideView;
            ImageView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.ivBeautify;
            ChangeTintImageView ivBeautify = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautify == null) {
                break missingId;
            }

            id = R.id.ivBeautifyDown;
            ImageView ivBeautifyDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyDown == null) {
                break missingId;
            }

            // Example: if ivClose is missing, the lookups from bottomLayout through ivBeautifyDown
            // succeed, id is left as R.id.ivClose, and the thrown message ends with id/ivClose.
            id = R.id.ivClose;
            ChangeTintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDecals;
            ChangeTintImageView ivDecals = ViewBindings.findChildViewById(rootView, id);
            if (ivDecals == null) {
                break missingId;
            }

            id = R.id.ivDecalsDown;
            ImageView ivDecalsDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDecalsDown == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.ivStartStop;
            ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.lavBeautify;
            RingLoadingCircleView lavBeautify = ViewBindings.findChildViewById(rootView, id);
            if (lavBeautify == null) {
                break missingId;
            }

            id = R.id.lavDecals;
            RingLoadingCircleView lavDecals = ViewBindings.findChildViewById(rootView, id);
            if (lavDecals == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            id = R.id.ll_Decals;
            LinearLayout llDecals = ViewBindings.findChildViewById(rootView, id);
            if (llDecals == null) {
                break missingId;
            }

            id = R.id.ll_delete_face;
            LinearLayout llDeleteFace = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteFace == null) {
                break missingId;
            }

            id = R.id.ll_edit_face;
            LinearLayout llEditFace = ViewBindings.findChildViewById(rootView, id);
            if (llEditFace == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so this step cannot break to the error path;
            // a root of any other type throws ClassCastException here.
            TouchRelativeLayout touchLayout = (TouchRelativeLayout) rootView;

            id = R.id.switch_camera;
            LottieAnimationView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as touchLayout.
            return new FragTakeExpressionBinding((TouchRelativeLayout) rootView, bottomLayout,
                    captureLayout, captureView, guideView, ivBeautify, ivBeautifyDown, ivClose,
                    ivDecals, ivDecalsDown, ivFlash, ivStartStop, lavBeautify, lavDecals, llBeauty,
                    llDecals, llDeleteFace, llEditFace, llFilter, llFlash, llSwitchCamera,
                    operateView, touchLayout, switchCamera, tvFilter);
        }
        // Turns the saved numeric ID into its full resource name so the exception text says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
