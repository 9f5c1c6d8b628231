/*
 * Binds the post_audio_photo_view layout, a RelativeLayout root with twelve typed fields, to
 * public final fields. The fields cover a ConstraintLayout, a RoundImageView, three ImageViews, a
 * RelativeLayout, a LottieAnimationView, a RecyclerView and two TextViews. Instances come from
 * inflate, which builds the tree from the layout resource and optionally attaches it, or from a
 * view passed straight to bind. bind searches ten children by id in declaration order and reuses
 * the root itself as rlRoot. It builds the binding only when nothing is missing; the first absent
 * id produces a NullPointerException naming that resource.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

public final class PostAudioPhotoViewBinding implements ViewBinding {
    /**
     * rootView and rlRoot refer to the same RelativeLayout object, since bind passes the cast root
     * for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RoundImageView ivAudioPhoto;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    /**
     * Typed as RelativeLayout, so the view with id ll_bottom must be a RelativeLayout or subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final RelativeLayout llBottom;

    /**
     * A LottieAnimationView from the Lottie library; bind only locates it and neither configures
     * nor starts an animation.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RecyclerView musicBarrageRv;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvPhoto;

    /**
     * Parameters are positional, and several share a type: three ImageViews, two RelativeLayouts
     * and two TextViews. The call in bind must keep this order, since swapping two of the same
     * type still compiles but binds fields to the wrong views.
     */
    private PostAudioPhotoViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull RoundImageView ivAudioPhoto,
            @NonNull ImageView ivDelete, @NonNull ImageView ivMakeMusic, @NonNull ImageView ivPlay,
            @NonNull RelativeLayout llBottom, @NonNull LottieAnimationView lottieView,
            @NonNull RecyclerView musicBarrageRv, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvDuration, @NonNull TextView tvPhoto) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.ivAudioPhoto = ivAudioPhoto;
        this.ivDelete = ivDelete;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llBottom = llBottom;
        this.lottieView = lottieView;
        this.musicBarrageRv = musicBarrageRv;
        this.rlRoot = rlRoot;
        this.tvDuration = tvDuration;
        this.tvPhoto = tvPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostAudioPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the RelativeLayout root that bind casts; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.post_audio_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostAudioPhotoViewBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // When several views are missing, only the first in this field order is reported; for
            // example, constraint_layout is reported before tv_photo.
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.iv_audio_photo;
            RoundImageView ivAudioPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPhoto == null) {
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

            id = R.id.music_barrage_rv;
            RecyclerView musicBarrageRv = ViewBindings.findChildViewById(rootView, id);
            if (musicBarrageRv == null) {
                break missingId;
            }

            // rlRoot is the root view itself, which findChildViewById cannot return because it
            // searches only under rootView. It adds no null check, and a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_photo;
            TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the private rootView field and
            // rlRoot end up as the same reference.
            return new PostAudioPhotoViewBinding((RelativeLayout) rootView, constraintLayout,
                    ivAudioPhoto, ivDelete, ivMakeMusic, ivPlay, llBottom, lottieView,
                    musicBarrageRv, rlRoot, tvDuration, tvPhoto);
        }
        // For example, a layout lacking only tv_duration passes eight lookups and the rlRoot cast,
        // then breaks with id equal to R.id.tv_duration, so tv_photo is never searched and the
        // message names tv_duration.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
