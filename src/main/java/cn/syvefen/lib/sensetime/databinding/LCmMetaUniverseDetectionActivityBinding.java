/*
 * Holds typed references to the detection screen's views. inflate loads the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and returns an instance
 * only when all are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find. The root FrameLayout also fills the container field, so root and container refer to
 * one view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmMetaUniverseDetectionActivityBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Resolved from cnbTitle, the first id bind checks. If several views are absent, this one is
     * reported first.
     */
    @NonNull
    public final CommonNavigateBar titleBar;
    /** content view */
    @NonNull
    public final FrameLayout container;
    /** 摄像头图标 */
    @NonNull
    public final ImageView cameraImage;
    @NonNull
    public final ImageView middleImage;
    /** 检测加载动画 */
    @NonNull
    public final LottieAnimationView detectionLoading;
    /** 检测成功动画 */
    @NonNull
    public final LottieAnimationView detectionSuccess;
    /** 检测情况 */
    @NonNull
    public final TextView detectionDesc;
    @NonNull
    public final TextView loadingDesc;
    /** 重新检测 */
    @NonNull
    public final TextView retry;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. container
     * receives the root view itself.
     */
    private LCmMetaUniverseDetectionActivityBinding(@NonNull FrameLayout root,
                                                    @NonNull CommonNavigateBar titleBar,
                                                    @NonNull FrameLayout container, @NonNull ImageView cameraImage,
                                                    @NonNull ImageView middleImage,
                                                    @NonNull LottieAnimationView detectionLoading,
                                                    @NonNull LottieAnimationView detectionSuccess,
                                                    @NonNull TextView detectionDesc, @NonNull TextView loadingDesc,
                                                    @NonNull TextView retry) {
        this.root = root;
        this.titleBar = titleBar;
        this.container = container;
        this.cameraImage = cameraImage;
        this.middleImage = middleImage;
        this.detectionLoading = detectionLoading;
        this.detectionSuccess = detectionSuccess;
        this.detectionDesc = detectionDesc;
        this.loadingDesc = loadingDesc;
        this.retry = retry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout attributes are not resolved against
        // any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can generate layout params for the root, and false is
        // always passed. Attaching is done by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_detection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // On a failed lookup, break exits this labeled block with id still holding the view being
        // searched for. The return inside the block is the only path that skips the throw.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // This cast runs after the cnbTitle lookup, so a missing title bar is reported before
            // a wrong root type could raise ClassCastException.
            FrameLayout content = (FrameLayout) rootView;

            id = R.id.ivCameraImage;
            ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
            if (cameraImage == null) {
                break missingId;
            }

            id = R.id.ivMiddle;
            ImageView middleImage = ViewBindings.findChildViewById(rootView, id);
            if (middleImage == null) {
                break missingId;
            }

            id = R.id.lavDetectionLoading;
            LottieAnimationView detectionLoading = ViewBindings.findChildViewById(rootView, id);
            if (detectionLoading == null) {
                break missingId;
            }

            id = R.id.lavDetectionSuccess;
            LottieAnimationView detectionSuccess = ViewBindings.findChildViewById(rootView, id);
            if (detectionSuccess == null) {
                break missingId;
            }

            id = R.id.tvDetectionDesc;
            TextView detectionDesc = ViewBindings.findChildViewById(rootView, id);
            if (detectionDesc == null) {
                break missingId;
            }

            id = R.id.tvLoadingDesc;
            TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
            if (loadingDesc == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            return new LCmMetaUniverseDetectionActivityBinding((FrameLayout) rootView, titleBar, content,
                    cameraImage, middleImage, detectionLoading, detectionSuccess, detectionDesc, loadingDesc,
                    retry);
        }
        // For example, if only tvRetry is absent, id still holds R.id.tvRetry and the message ends
        // with its name, in the form package:id/tvRetry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
