/*
 * Holds typed references to the views of the c_sq_layout_audio_simple layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up each required child by ID,
 * and only a complete set reaches the private constructor. If a child is absent, binding stops
 * with an exception that names its resource.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

public final class CSqLayoutAudioSimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.v_bottom_bg, so the field name does not match its layout ID, unlike ivImage,
     * ivPlay, lottieView and tvDuration.
     */
    @NonNull
    public final View bottomBg;

    @NonNull
    public final MateImageView ivImage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvDuration;

    /**
     * Parameters follow the lookup order in bind, not the field order. Both must change together
     * when a view is added or removed.
     */
    private CSqLayoutAudioSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivImage,
                                        @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottieView, @NonNull TextView tvDuration,
                                        @NonNull View bottomBg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.lottieView = lottieView;
        this.tvDuration = tvDuration;
        this.bottomBg = bottomBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false while still passing parent lets the parent supply
        // layout parameters, and addView then attaches the view exactly once. parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.c_sq_layout_audio_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutAudioSimpleBinding bind(@NonNull View rootView) {
        // Always holds the ID being looked up. When a lookup returns null and control leaves the
        // labeled block, id still names that view; for example, an absent R.id.tv_duration leaves
        // id at that value.
        int id;
        missingId: {
            id = R.id.iv_image;
            MateImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = R.id.iv_play;
                ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
                if (ivPlay != null) {
                    id = R.id.lottie_view;
                    LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
                    if (lottieView != null) {
                        id = R.id.tv_duration;
                        TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                        if (tvDuration != null) {
                            id = R.id.v_bottom_bg;
                            View bottomBg = ViewBindings.findChildViewById(rootView, id);
                            if (bottomBg != null) {
                                // The cast assumes the layout root is a ConstraintLayout. Any
                                // other root type throws ClassCastException here.
                                return new CSqLayoutAudioSimpleBinding((ConstraintLayout) rootView, ivImage,
                                        ivPlay, lottieView, tvDuration, bottomBg);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the integer ID into its full resource name for the message. Only
        // the first absent view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
