/*
 * Gives typed access to the views of the c_vp_item_room_user_list_owner layout: an owner avatar,
 * crown, medal and mic images, a Lottie sound wave, a name label and a container. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up the seven children one
 * after another and constructs the binding only when each is found. A root that is not a
 * ConstraintLayout fails the cast in bind, and a missing child makes bind throw a
 * NullPointerException that names the first missing ID.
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

public final class CVpItemRoomUserListOwnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivOwnerAvatar;
    @NonNull
    public final ImageView ivOwnerCrown;
    @NonNull
    public final ImageView ivOwnerMedal;
    @NonNull
    public final ImageView ivOwnerMic;
    /**
     * Found below the root by the ID labelContainer; it is not the root even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout labelContainer;
    @NonNull
    public final LottieAnimationView ownerSoundWave;
    @NonNull
    public final TextView tvOwnerName;

    /**
     * The private constructor is reached only from bind. It performs no checks, so non-null fields
     * rely on bind having verified every lookup.
     */
    private CVpItemRoomUserListOwnerBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivOwnerAvatar, @NonNull ImageView ivOwnerCrown, @NonNull ImageView ivOwnerMedal, @NonNull ImageView ivOwnerMic, @NonNull ConstraintLayout labelContainer, @NonNull LottieAnimationView ownerSoundWave, @NonNull TextView tvOwnerName) {
        this.rootView = rootView;
        this.ivOwnerAvatar = ivOwnerAvatar;
        this.ivOwnerCrown = ivOwnerCrown;
        this.ivOwnerMedal = ivOwnerMedal;
        this.ivOwnerMic = ivOwnerMic;
        this.labelContainer = labelContainer;
        this.ownerSoundWave = ownerSoundWave;
        this.tvOwnerName = tvOwnerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserListOwnerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent leaves the root without container-derived layout params until it is added
        // to a view group.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserListOwnerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching gives the root matching layout params.
        // Adding it to viewGroup happens next, and only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user_list_owner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserListOwnerBinding bind(@NonNull View rootView) {
        // i carries the ID of the current lookup so the throw at the end can name it. Checks run
        // from ivOwnerAvatar through tvOwnerName, and the first null found in that order is the
        // one reported.
        int i = R.id.ivOwnerAvatar;
        // findChildViewById looks only at views below rootView. A wrongly typed view under a valid
        // ID throws ClassCastException here instead of the missing-view error.
        RingAvatarView ivOwnerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
        if (ivOwnerAvatar != null) {
            i = R.id.ivOwnerCrown;
            ImageView ivOwnerCrown = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivOwnerCrown != null) {
                i = R.id.ivOwnerMedal;
                ImageView ivOwnerMedal = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivOwnerMedal != null) {
                    i = R.id.ivOwnerMic;
                    ImageView ivOwnerMic = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivOwnerMic != null) {
                        i = R.id.labelContainer;
                        ConstraintLayout labelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (labelContainer != null) {
                            i = R.id.ownerSoundWave;
                            // The sound wave must be a LottieAnimationView; it is the sixth of
                            // seven checks, so only tvOwnerName can still fail after it.
                            LottieAnimationView ownerSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                            if (ownerSoundWave != null) {
                                i = R.id.tvOwnerName;
                                TextView tvOwnerName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvOwnerName != null) {
                                    // Reached only when all seven children exist. The root is cast
                                    // to ConstraintLayout here, so a different root class fails at
                                    // this point.
                                    return new CVpItemRoomUserListOwnerBinding((ConstraintLayout) rootView, ivOwnerAvatar, ivOwnerCrown, ivOwnerMedal, ivOwnerMic, labelContainer, ownerSoundWave, tvOwnerName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this line. getResourceName expands i to
        // package:type/name, so a missing ownerSoundWave gives a message ending in
        // id/ownerSoundWave.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
