/*
 * Binds the post_audio_view layout, a RelativeLayout root with five required children, to final
 * fields. Those children are a Lottie animation view, two ImageViews, an inner RelativeLayout and
 * a TextView. The inflate overloads create the tree from that layout and pass it to bind. bind
 * looks each child up by ID and builds the binding only when all five are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

/**
 * 音频组件
 */
public final class PostAudioViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LottieAnimationView, so callers drive it with Lottie's animation methods rather
     * than ImageView setters.
     */
    @NonNull
    public final LottieAnimationView ivAudioBackGround;

    @NonNull
    public final ImageView ivMakeMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout llAudio;

    @NonNull
    public final TextView postAudioDuration;

    /**
     * Called only from bind after all five lookups succeeded, so no argument is null.
     */
    private PostAudioViewBinding(@NonNull RelativeLayout rootView,
                                 @NonNull LottieAnimationView ivAudioBackGround,
                                 @NonNull ImageView ivMakeMusic, @NonNull ImageView ivPlay,
                                 @NonNull RelativeLayout llAudio, @NonNull TextView postAudioDuration) {
        this.rootView = rootView;
        this.ivAudioBackGround = ivAudioBackGround;
        this.ivMakeMusic = ivMakeMusic;
        this.ivPlay = ivPlay;
        this.llAudio = llAudio;
        this.postAudioDuration = postAudioDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate. The caller is responsible for adding getRoot() to a parent.
     */
    @NonNull
    public static PostAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAudioViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root, which bind then casts to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.post_audio_view, parent, false);
        // A true attachToParent with a null parent fails here, since addView is called on the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the name of the first absent ID, checked in the order
     * below. Throws ClassCastException if rootView is not a RelativeLayout.
     */
    @NonNull
    public static PostAudioViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it pointing at the child that
        // was not found. For example, a missing ll_audio stops the checks at the fourth lookup.
        missingId: {
            id = R.id.ivAudioBackGround;
            LottieAnimationView ivAudioBackGround = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioBackGround == null) {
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

            id = R.id.ll_audio;
            RelativeLayout llAudio = ViewBindings.findChildViewById(rootView, id);
            if (llAudio == null) {
                break missingId;
            }

            id = R.id.post_audio_duration;
            TextView postAudioDuration = ViewBindings.findChildViewById(rootView, id);
            if (postAudioDuration == null) {
                break missingId;
            }

            return new PostAudioViewBinding((RelativeLayout) rootView, ivAudioBackGround, ivMakeMusic,
                    ivPlay, llAudio, postAudioDuration);
        }
        // getResourceName maps the failing ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
