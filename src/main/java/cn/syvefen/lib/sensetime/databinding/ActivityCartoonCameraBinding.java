/*
 * Gives typed access to the views of the activity_cartoon_camera layout. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each required child by id, wraps
 * the cl_placeCamera child in its own ViewPlaceHolderBinding, and builds one instance whose fields
 * never change. If any required child is absent, bind throws a NullPointerException that names the
 * id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

public final class ActivityCartoonCameraBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind also stores this same object in contentLayout,
     * so both fields point to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnView;

    /**
     * bind does not look this up by id; it is the root itself. Changing its constraints or
     * children therefore affects the whole layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Nested binding built from the view found under cl_placeCamera, giving typed access to that
     * view's own children.
     */
    @NonNull
    public final ViewPlaceHolderBinding placeCamera;

    @NonNull
    public final FrameLayout maskLayout;

    @NonNull
    public final FrameLayout photoPickerLayout;

    @NonNull
    public final FrameLayout placeCameraLayout;

    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView photoPickerView;

    @NonNull
    public final ImageView popView;

    @NonNull
    public final ImageView strokeView;

    @NonNull
    public final LottieAnimationView switchAnimation;

    /**
     * Filled from the view with id surfaceViewOverlap; that view must be an SLMediaVideoView or
     * the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final SLMediaVideoView surfaceView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ActivityCartoonCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View btnView,
            @NonNull ConstraintLayout contentLayout, @NonNull ViewPlaceHolderBinding placeCamera,
            @NonNull FrameLayout maskLayout, @NonNull FrameLayout photoPickerLayout,
            @NonNull FrameLayout placeCameraLayout, @NonNull RelativeLayout previewLayout,
            @NonNull ImageView closeView, @NonNull ImageView photoPickerView, @NonNull ImageView popView,
            @NonNull ImageView strokeView, @NonNull LottieAnimationView switchAnimation,
            @NonNull SLMediaVideoView surfaceView) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.contentLayout = contentLayout;
        this.placeCamera = placeCamera;
        this.maskLayout = maskLayout;
        this.photoPickerLayout = photoPickerLayout;
        this.placeCameraLayout = placeCameraLayout;
        this.previewLayout = previewLayout;
        this.closeView = closeView;
        this.photoPickerView = photoPickerView;
        this.popView = popView;
        this.strokeView = strokeView;
        this.switchAnimation = switchAnimation;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartoonCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it somewhere or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartoonCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build layout params suited to the
        // parent's type, and leaves the attach step to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_cartoon_camera, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartoonCameraBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. A break out of the labelled block leaves it at
        // the id that failed, and the code after the block reports that id.
        int id;
        missingId: {
            id = R.id.btn_view;
            View btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            // A cast, not a lookup, so bind requires a ConstraintLayout root and throws
            // ClassCastException otherwise. This happens after btn_view is found but before any
            // other lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.cl_placeCamera;
            View placeCamera = ViewBindings.findChildViewById(rootView, id);
            if (placeCamera == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is created even if a later
            // id turns out to be missing.
            ViewPlaceHolderBinding binding_placeCamera = ViewPlaceHolderBinding.bind(placeCamera);

            id = R.id.fl_mask;
            FrameLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
            if (maskLayout == null) {
                break missingId;
            }

            id = R.id.fl_photopicker;
            FrameLayout photoPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoPickerLayout == null) {
                break missingId;
            }

            id = R.id.fl_placeCamera;
            FrameLayout placeCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeCameraLayout == null) {
                break missingId;
            }

            id = R.id.flPreview;
            RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.iv_photopicker;
            ImageView photoPickerView = ViewBindings.findChildViewById(rootView, id);
            if (photoPickerView == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView popView = ViewBindings.findChildViewById(rootView, id);
            if (popView == null) {
                break missingId;
            }

            id = R.id.iv_stroke;
            ImageView strokeView = ViewBindings.findChildViewById(rootView, id);
            if (strokeView == null) {
                break missingId;
            }

            id = R.id.lot_switch;
            LottieAnimationView switchAnimation = ViewBindings.findChildViewById(rootView, id);
            if (switchAnimation == null) {
                break missingId;
            }

            id = R.id.surfaceViewOverlap;
            SLMediaVideoView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            return new ActivityCartoonCameraBinding((ConstraintLayout) rootView, btnView, contentLayout,
                    binding_placeCamera, maskLayout, photoPickerLayout, placeCameraLayout,
                    previewLayout, closeView, photoPickerView, popView, strokeView, switchAnimation,
                    surfaceView);
        }
        // getResourceName returns the full package:type/entry form. The lookups stop at the first
        // gap, so if iv_close and iv_pop were both absent the message would name only iv_close,
        // because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
