/*
 * Binds the views of the layout_card_camera_controller layout to typed public fields, so a caller
 * can reach each camera control without its own findViewById calls. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or hands an already
 * inflated root straight to bind. bind looks up fourteen child views by id in a fixed order, takes
 * the root itself as touchView, and then builds one holder whose fields never change. The first id
 * that cannot be found stops binding with a NullPointerException that names it.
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

public final class LayoutCardCameraControllerBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as touchView, because bind passes the one root
     * view into both constructor parameters.
     */
    @NonNull
    private final TouchRelativeLayout rootView;

    @NonNull
    public final FrameLayout captureLayout;

    @NonNull
    public final CaptureButton captureView;

    @NonNull
    public final FrameLayout flStroke;

    @NonNull
    public final ChangeTintImageView ivBeautify;

    @NonNull
    public final ImageView ivBeautifyDown;

    @NonNull
    public final ChangeTintImageView ivClose;

    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivStartStop;

    @NonNull
    public final RingLoadingCircleView lavBeautify;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llFlash;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final RelativeLayout operateView;

    /**
     * Not looked up by id: bind casts the root to TouchRelativeLayout and stores it here, so
     * touchView and getRoot() return the same instance.
     */
    @NonNull
    public final TouchRelativeLayout touchView;

    @NonNull
    public final LottieAnimationView switchCamera;

    private LayoutCardCameraControllerBinding(@NonNull TouchRelativeLayout rootView, @NonNull FrameLayout captureLayout, @NonNull CaptureButton captureView, @NonNull FrameLayout flStroke, @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown, @NonNull ChangeTintImageView ivClose, @NonNull FlashView ivFlash, @NonNull ImageView ivStartStop, @NonNull RingLoadingCircleView lavBeautify, @NonNull LinearLayout llBeauty, @NonNull LinearLayout llFlash, @NonNull LinearLayout llSwitchCamera, @NonNull RelativeLayout operateView, @NonNull TouchRelativeLayout touchView, @NonNull LottieAnimationView switchCamera) {
        this.rootView = rootView;
        this.captureLayout = captureLayout;
        this.captureView = captureView;
        this.flStroke = flStroke;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivFlash = ivFlash;
        this.ivStartStop = ivStartStop;
        this.lavBeautify = lavBeautify;
        this.llBeauty = llBeauty;
        this.llFlash = llFlash;
        this.llSwitchCamera = llSwitchCamera;
        this.operateView = operateView;
        this.touchView = touchView;
        this.switchCamera = switchCamera;
    }

    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach. The inflater then has no container to build layout
     * params from, so the root's layout_ attributes take effect only once the caller adds the view
     * to a parent.
     */
    @NonNull
    public static LayoutCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params for the root, but
        // attachment is left as false here. When asked for, it is done by addView below, so the
        // root view (not the parent) is what gets bound.
        View root = inflater.inflate(R.layout.layout_card_camera_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardCameraControllerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Every failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw below. The checks run in field order, so only the first missing id
        // is reported: if ivClose and ivFlash were both absent, the message would name ivClose and
        // ivFlash would never be searched for.
        missingId: {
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

            id = R.id.fl_stroke;
            FrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
            if (flStroke == null) {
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

            id = R.id.ivClose;
            ChangeTintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            id = R.id.ll_beauty;
            LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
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

            // If the inflated root is not a TouchRelativeLayout, this cast throws
            // ClassCastException rather than the missing-view NullPointerException.
            TouchRelativeLayout touchView = (TouchRelativeLayout) rootView;

            id = R.id.switch_camera;
            LottieAnimationView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups have succeeded.
            return new LayoutCardCameraControllerBinding((TouchRelativeLayout) rootView, captureLayout, captureView, flStroke, ivBeautify, ivBeautifyDown, ivClose, ivFlash, ivStartStop, lavBeautify, llBeauty, llFlash, llSwitchCamera, operateView, touchView, switchCamera);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows the id as written in the layout XML rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
