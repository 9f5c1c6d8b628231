/*
 * Binds a horizontal room-user layout: a ConstraintLayout root with an avatar, a microphone-state
 * image, a sound-wave animation, a label and several decorative images. inflate builds the view
 * tree detached, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * child by ID in declaration order, reuses the root itself as rootLayout, and throws with the
 * resource name of the first child it cannot find. After construction the binding only exposes
 * these references.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CVpViewRoomUserHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView bgUserStateH;

    @NonNull
    public final ConstraintLayout clMicContainer;

    @NonNull
    public final ImageView iconBottom;

    @NonNull
    public final ImageView imgGrade;

    @NonNull
    public final RingAvatarView ivAvatarH;

    @NonNull
    public final ImageView ivCrownH;

    @NonNull
    public final ImageView ivMedalH;

    @NonNull
    public final ShapeableImageView ivMicStateH;

    /**
     * Not a child lookup: bind assigns the root view itself here, so rootLayout and getRoot always
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView soundWaveH;

    @NonNull
    public final TextView tvLabelH;

    private CVpViewRoomUserHorizontalBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ShapeableImageView bgUserStateH, @NonNull ConstraintLayout clMicContainer,
                                             @NonNull ImageView iconBottom, @NonNull ImageView imgGrade,
                                             @NonNull RingAvatarView ivAvatarH, @NonNull ImageView ivCrownH, @NonNull ImageView ivMedalH,
                                             @NonNull ShapeableImageView ivMicStateH, @NonNull ConstraintLayout rootLayout,
                                             @NonNull LottieAnimationView soundWaveH, @NonNull TextView tvLabelH) {
        this.rootView = rootView;
        this.bgUserStateH = bgUserStateH;
        this.clMicContainer = clMicContainer;
        this.iconBottom = iconBottom;
        this.imgGrade = imgGrade;
        this.ivAvatarH = ivAvatarH;
        this.ivCrownH = ivCrownH;
        this.ivMedalH = ivMedalH;
        this.ivMicStateH = ivMicStateH;
        this.rootLayout = rootLayout;
        this.soundWaveH = soundWaveH;
        this.tvLabelH = tvLabelH;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that will attach the root themselves; it never touches a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only shapes the root's layout params here; the tree is added to it
        // below, and only if asked.
        View root = inflater.inflate(R.layout.c_vp_view_room_user_horizontal, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewRoomUserHorizontalBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; on a failed lookup the labelled break skips the
        // constructor with this value intact. For example, if ivCrownH is absent, the earlier five
        // lookups succeed, id is left at ivCrownH, and the message names that view.
        int id;
        missingId:
        {
            id = R.id.bgUserStateH;
            ShapeableImageView bgUserStateH = ViewBindings.findChildViewById(rootView, id);
            if (bgUserStateH == null) {
                break missingId;
            }

            id = R.id.clMicContainer;
            // clMicContainer is a nested ConstraintLayout; findChildViewById searches every level
            // below the root, so children bound here may sit inside it.
            ConstraintLayout clMicContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMicContainer == null) {
                break missingId;
            }

            id = R.id.iconBottom;
            ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
            if (iconBottom == null) {
                break missingId;
            }

            id = R.id.imgGrade;
            ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
            if (imgGrade == null) {
                break missingId;
            }

            id = R.id.ivAvatarH;
            RingAvatarView ivAvatarH = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarH == null) {
                break missingId;
            }

            id = R.id.ivCrownH;
            ImageView ivCrownH = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownH == null) {
                break missingId;
            }

            id = R.id.ivMedalH;
            ImageView ivMedalH = ViewBindings.findChildViewById(rootView, id);
            if (ivMedalH == null) {
                break missingId;
            }

            id = R.id.ivMicStateH;
            ShapeableImageView ivMicStateH = ViewBindings.findChildViewById(rootView, id);
            if (ivMicStateH == null) {
                break missingId;
            }

            // Cast here rather than looked up, because rootLayout is the root; a root of another
            // type fails with ClassCastException at this point, after the first eight lookups have
            // passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.soundWaveH;
            LottieAnimationView soundWaveH = ViewBindings.findChildViewById(rootView, id);
            if (soundWaveH == null) {
                break missingId;
            }

            id = R.id.tvLabelH;
            TextView tvLabelH = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelH == null) {
                break missingId;
            }

            // The root is passed twice, once as the binding's root and once as rootLayout.
            return new CVpViewRoomUserHorizontalBinding((ConstraintLayout) rootView, bgUserStateH,
                    clMicContainer, iconBottom, imgGrade, ivAvatarH, ivCrownH, ivMedalH, ivMicStateH,
                    rootLayout, soundWaveH, tvLabelH);
        }
        // Only reached by a break, so id is the one lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
