/*
 * Binds the post_audio_video_view_square layout to final fields. Its RelativeLayout root holds a
 * ConstraintLayout, a FrameLayout, four ImageViews, a Lottie animation view, an inner
 * RelativeLayout, a TextView and a plain View. Unlike the non-square binding, it has no VideoView
 * field and looks up rl_bottom and viewFull instead. The inflate overloads create the tree and
 * delegate to bind. bind checks each child by ID in order and builds the immutable binding only
 * when all are found.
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


import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * 视频组件
 */
public final class PostAudioVideoViewSquareBinding implements ViewBinding {
    /**
     * Same object as rlContainer. getRoot hands it out so the caller can attach or display it.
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
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rlBottom;

    /**
     * Holds the root itself rather than a looked-up child, so changes to it affect the whole
     * layout.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvDuration;

    /**
     * Typed only as View, so callers must cast it themselves if they need a more specific widget
     * API.
     */
    @NonNull
    public final View viewFull;

    /**
     * Only reachable from bind, which guarantees every argument is non-null before the call.
     */
    private PostAudioVideoViewSquareBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ConstraintLayout constraintLayout,
                                            @NonNull FrameLayout flVideo, @NonNull ImageView ivCover,
                                            @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic,
                                            @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottieView,
                                            @NonNull RelativeLayout rlBottom,
                                            @NonNull RelativeLayout rlContainer, @NonNull TextView tvDuration,
                                            @NonNull View viewFull) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.flVideo = flVideo;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.lottieView = lottieView;
        this.rlBottom = rlBottom;
        this.rlContainer = rlContainer;
        this.tvDuration = tvDuration;
        this.viewFull = viewFull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached inflate. The result's root has no parent and no parent-derived
     * layout params.
     */
    @NonNull
    public static PostAudioVideoViewSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioVideoViewSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's LayoutParams type apply
        // to the root. It also makes inflate return the root, so bind receives the layout's own
        // RelativeLayout.
        View root = inflater.inflate(R.layout.post_audio_video_view_square, parent, false);
        // Requires a non-null parent in this case, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if rootView is a RelativeLayout and all ten looked-up IDs are present beneath
     * it. Otherwise it throws ClassCastException or NullPointerException respectively.
     */
    @NonNull
    public static PostAudioVideoViewSquareBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id still set to the missing ID. For example, a
        // layout lacking only rl_bottom passes the first seven checks and fails at the eighth, and
        // the thrown message names rl_bottom.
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

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            // Cast rather than a lookup, because findChildViewById does not match the root view
            // itself.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.viewFull;
            View viewFull = ViewBindings.findChildViewById(rootView, id);
            if (viewFull == null) {
                break missingId;
            }

            return new PostAudioVideoViewSquareBinding((RelativeLayout) rootView,
                    constraintLayout, flVideo, ivCover, ivDelete, ivMakeMusic, ivPlay, lottieView,
                    rlBottom, rlContainer, tvDuration, viewFull);
        }
        // Runs only when a lookup failed. It converts the failing ID to its resource name for the
        // error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
