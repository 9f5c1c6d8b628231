/*
 * Binds the paint card camera controller layout to typed fields for its capture, flash, beauty,
 * blur, close and camera-switching controls. Both inflate overloads inflate without attaching, add
 * the view to parent when asked, then pass it to bind. bind looks up each child by id and builds
 * the binding only if every lookup finds a view. The root must be a TouchRelativeLayout, and it is
 * exposed twice, as the root and as touchLayout.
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

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutPaintCardCameraControllerBinding implements ViewBinding {
    @NonNull
    private final TouchRelativeLayout root;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CaptureButton captureView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout strokeContainer;

    @NonNull
    public final ImageView blurSwitch;

    @NonNull
    public final ChangeTintImageView closeButton;

    @NonNull
    public final FlashView flashView;

    @NonNull
    public final LinearLayout beautyLayout;

    @NonNull
    public final LinearLayout flashLayout;

    @NonNull
    public final LinearLayout switchCameraLayout;

    @NonNull
    public final RelativeLayout operateView;

    @NonNull
    public final TouchRelativeLayout touchLayout;

    @NonNull
    public final LottieAnimationView switchCameraAnimation;

    @NonNull
    public final ChangeTintImageView beautifyButton;

    /**
     * Private, so instances come only from bind, which has already checked that every view passed
     * here is non-null.
     */
    private LayoutPaintCardCameraControllerBinding(@NonNull TouchRelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull CaptureButton captureView,
            @NonNull FrameLayout container, @NonNull FrameLayout strokeContainer,
            @NonNull ImageView blurSwitch, @NonNull ChangeTintImageView closeButton,
            @NonNull FlashView flashView, @NonNull LinearLayout beautyLayout,
            @NonNull LinearLayout flashLayout, @NonNull LinearLayout switchCameraLayout,
            @NonNull RelativeLayout operateView, @NonNull TouchRelativeLayout touchLayout,
            @NonNull LottieAnimationView switchCameraAnimation,
            @NonNull ChangeTintImageView beautifyButton) {
        this.root = rootView;
        this.bottomLayout = bottomLayout;
        this.captureView = captureView;
        this.container = container;
        this.strokeContainer = strokeContainer;
        this.blurSwitch = blurSwitch;
        this.closeButton = closeButton;
        this.flashView = flashView;
        this.beautyLayout = beautyLayout;
        this.flashLayout = flashLayout;
        this.switchCameraLayout = switchCameraLayout;
        this.operateView = operateView;
        this.touchLayout = touchLayout;
        this.switchCameraAnimation = switchCameraAnimation;
        this.beautifyButton = beautifyButton;
    }

    /**
     * Returns the narrower TouchRelativeLayout type, which is allowed as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutPaintCardCameraControllerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaintCardCameraControllerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; when attachToParent is true, the
        // root is added by hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.layout_paint_card_camera_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaintCardCameraControllerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call, with
        // id still holding the id that was not found. For example, if ivFlash is absent, the
        // lookups from bottomLayout through ivClose succeed and id becomes R.id.ivFlash. The break
        // then leads to an exception naming that id.
        missingId: {
            id = R.id.bottomLayout;
            // findChildViewById searches the descendants of rootView rather than rootView itself,
            // so the root can never satisfy one of these lookups.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fl_stroke;
            FrameLayout strokeContainer = ViewBindings.findChildViewById(rootView, id);
            if (strokeContainer == null) {
                break missingId;
            }

            id = R.id.iv_blur_switch;
            ImageView blurSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blurSwitch == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ChangeTintImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView flashView = ViewBindings.findChildViewById(rootView, id);
            if (flashView == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout beautyLayout = ViewBindings.findChildViewById(rootView, id);
            if (beautyLayout == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout flashLayout = ViewBindings.findChildViewById(rootView, id);
            if (flashLayout == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout switchCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraLayout == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            // touchLayout needs no lookup because it is the root view itself. If the inflated root
            // is some other type, this cast throws ClassCastException instead of the missing-view
            // error.
            TouchRelativeLayout touchLayout = (TouchRelativeLayout) rootView;

            id = R.id.switch_camera;
            LottieAnimationView switchCameraAnimation = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraAnimation == null) {
                break missingId;
            }

            id = R.id.tvBeautify;
            ChangeTintImageView beautifyButton = ViewBindings.findChildViewById(rootView, id);
            if (beautifyButton == null) {
                break missingId;
            }

            // Reaching here means all thirteen child lookups found views; the root and touchLayout
            // arguments are the same object.
            return new LayoutPaintCardCameraControllerBinding((TouchRelativeLayout) rootView,
                    bottomLayout, captureView, container, strokeContainer, blurSwitch, closeButton,
                    flashView, beautyLayout, flashLayout, switchCameraLayout, operateView,
                    touchLayout, switchCameraAnimation, beautifyButton);
        }
        // This runs only after a break from the block above. getResourceName turns the numeric id
        // into its full resource name, so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
