/*
 * Binds the post_audio_video_view layout to final fields so callers can use its views without
 * their own lookups. The layout has a RelativeLayout root holding a ConstraintLayout, a
 * FrameLayout, four ImageViews, an inner RelativeLayout, a Lottie animation view, a TextView and a
 * VideoView. Both inflate overloads build the view tree and pass it to bind. bind resolves each
 * child by ID in a fixed order and builds the object in one step. bind can also be called directly
 * on a view already inflated from this layout. Nothing is reassigned after construction, so each
 * field points at the same view for the life of the binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.view.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * 视频组件
 */
public final class PostAudioVideoViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns. It is the same object as
     * rlContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Not found by ID. bind stores the root view itself here, so this field and getRoot refer to
     * one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final VideoView videoView;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     * The constructor only stores them.
     */
    private PostAudioVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout constraintLayout,
                                      @NonNull FrameLayout flVideo, @NonNull ImageView ivCover,
                                      @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic,
                                      @NonNull ImageView ivPlay, @NonNull RelativeLayout llBottom,
                                      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlContainer,
                                      @NonNull TextView tvDuration, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.flVideo = flVideo;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llBottom = llBottom;
        this.lottieView = lottieView;
        this.rlContainer = rlContainer;
        this.tvDuration = tvDuration;
        this.videoView = videoView;
    }

    /**
     * Returns the view the binding was built on. A caller that inflated without attaching must add
     * this view to a parent itself.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout params until the
     * caller adds it somewhere.
     */
    @NonNull
    public static PostAudioVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioVideoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes are resolved against it.
        // Because attachToRoot is false, inflate returns the new root rather than the parent, and
        // any attaching happens in the explicit addView below.
        View root = inflater.inflate(R.layout.post_audio_video_view, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID when any required child is absent.
     * Throws ClassCastException if rootView is not a RelativeLayout.
     */
    @NonNull
    public static PostAudioVideoViewBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when a lookup fails and the block is left, id still
        // holds the ID that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path.
        // Lookups run in a fixed order and stop at the first miss. For example, if
        // constraint_layout and fl_video exist but iv_cover does not, the third check breaks and
        // the message names iv_cover.
        missingId: {
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivMakeMusic;
            ImageView ivMakeMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMakeMusic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches below the root, not the root itself, so the
            // container is taken from rootView by a cast instead of a lookup.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new PostAudioVideoViewBinding((RelativeLayout) rootView, constraintLayout, flVideo,
                    ivCover, ivDelete, ivMakeMusic, ivPlay, llBottom, lottieView, rlContainer,
                    tvDuration, videoView);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, which makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
