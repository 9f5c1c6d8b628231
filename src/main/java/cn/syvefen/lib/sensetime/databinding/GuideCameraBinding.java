/*
 * Binds the camera guide layout R.layout.guide_camera, exposing its FrameLayout root as guideFrame
 * along with a required Lottie animation view. inflate builds the tree and calls bind. bind throws
 * a NullPointerException naming the ID if the animation view is missing.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 功能描述：拍照引导页
 */
public final class GuideCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root, since bind fills it by casting rootView.
     */
    @NonNull
    public final FrameLayout guideFrame;
    @NonNull
    public final LottieAnimationView lavGuideCamera;

    private GuideCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout guideFrame,
            @NonNull LottieAnimationView lavGuideCamera) {
        this.rootView = rootView;
        this.guideFrame = guideFrame;
        this.lavGuideCamera = lavGuideCamera;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // here, ahead of the missing-ID check.
            FrameLayout guideFrame = (FrameLayout) rootView;
            id = R.id.lav_guide_camera;
            LottieAnimationView lavGuideCamera = ViewBindings.findChildViewById(rootView, id);
            if (lavGuideCamera == null) {
                break missingId;
            }

            return new GuideCameraBinding((FrameLayout) rootView, guideFrame, lavGuideCamera);
        }
        // Reached only when lav_guide_camera is absent, since that is the only lookup that can
        // break out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
