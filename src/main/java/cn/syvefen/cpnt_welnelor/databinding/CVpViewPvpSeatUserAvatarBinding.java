/*
 * Binds the avatar, microphone-state image and sound-wave animation of a seat avatar layout that
 * is inflated directly into a caller's parent. inflate attaches the layout's views to parent and
 * then binds parent, so getRoot returns the parent the caller supplied. bind fetches the three
 * children by ID in order and throws on the first one that is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CVpViewPvpSeatUserAvatarBinding implements ViewBinding {
    /**
     * Typed as View because bind accepts any view and, through inflate, receives the caller's
     * parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ShapeableImageView ivMicState;

    @NonNull
    public final LottieAnimationView userSoundWave;

    private CVpViewPvpSeatUserAvatarBinding(@NonNull View rootView, @NonNull RingAvatarView avatarView,
                                            @NonNull ShapeableImageView ivMicState, @NonNull LottieAnimationView userSoundWave) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivMicState = ivMicState;
        this.userSoundWave = userSoundWave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpSeatUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        // Checked by hand so that a null parent fails with a clear message before the inflater
        // runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_view_pvp_seat_user_avatar, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpSeatUserAvatarBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup so the error path below can report the ID of the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.ivMicState;
            ShapeableImageView ivMicState = ViewBindings.findChildViewById(rootView, id);
            if (ivMicState == null) {
                break missingId;
            }

            id = R.id.userSoundWave;
            LottieAnimationView userSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (userSoundWave == null) {
                break missingId;
            }

            return new CVpViewPvpSeatUserAvatarBinding(rootView, avatarView, ivMicState,
                    userSoundWave);
        }
        // Turns the numeric ID into its package-qualified resource name for the exception text;
        // for example, when only userSoundWave is missing, that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
