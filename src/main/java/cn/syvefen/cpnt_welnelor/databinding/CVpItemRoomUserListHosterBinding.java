/*
 * Gives typed access to the views of the c_vp_item_room_user_list_hoster layout: a ring avatar,
 * crown, medal and mic images, a Lottie sound wave, a name label and its container. Both inflate
 * overloads inflate the layout and pass the root to bind. bind searches for the seven children in
 * a fixed order and builds the binding only if every one is found. The root must be a
 * ConstraintLayout. The first child that cannot be found makes bind throw a NullPointerException
 * naming its ID.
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

public final class CVpItemRoomUserListHosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView hostSoundWave;
    @NonNull
    public final RingAvatarView ivHostAvatar;
    @NonNull
    public final ImageView ivHostCrown;
    @NonNull
    public final ImageView ivHostMedal;
    @NonNull
    public final ImageView ivHostMic;
    /**
     * A ConstraintLayout found below the root by its own ID; it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout labelHostContainer;
    @NonNull
    public final TextView tvHostName;

    private CVpItemRoomUserListHosterBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView hostSoundWave, @NonNull RingAvatarView ivHostAvatar, @NonNull ImageView ivHostCrown, @NonNull ImageView ivHostMedal, @NonNull ImageView ivHostMic, @NonNull ConstraintLayout labelHostContainer, @NonNull TextView tvHostName) {
        this.rootView = rootView;
        this.hostSoundWave = hostSoundWave;
        this.ivHostAvatar = ivHostAvatar;
        this.ivHostCrown = ivHostCrown;
        this.ivHostMedal = ivHostMedal;
        this.ivHostMic = ivHostMic;
        this.labelHostContainer = labelHostContainer;
        this.tvHostName = tvHostName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserListHosterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no layout params are generated for the root, so its XML size attributes
        // wait until it is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserListHosterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can make layout params that fit it. Attaching
        // happens in the next step, and only if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user_list_hoster, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserListHosterBinding bind(@NonNull View rootView) {
        // i holds whichever ID is being looked up. On a null result, control skips to the throw
        // with i unchanged, so the message names that view. The check order, with hostSoundWave
        // first and tvHostName last, decides which view is reported when several are absent.
        int i = R.id.hostSoundWave;
        // findChildViewById searches below rootView, not rootView itself. A view of the wrong
        // class under this ID fails the cast with ClassCastException, not with the missing-view
        // error.
        LottieAnimationView hostSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
        if (hostSoundWave != null) {
            i = R.id.ivHostAvatar;
            // The avatar must be a RingAvatarView; any other view under ivHostAvatar fails this
            // cast.
            RingAvatarView ivHostAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
            if (ivHostAvatar != null) {
                i = R.id.ivHostCrown;
                ImageView ivHostCrown = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivHostCrown != null) {
                    i = R.id.ivHostMedal;
                    ImageView ivHostMedal = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivHostMedal != null) {
                        i = R.id.ivHostMic;
                        ImageView ivHostMic = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivHostMic != null) {
                            i = R.id.labelHostContainer;
                            // The label container must be a ConstraintLayout below the root; the
                            // root itself cannot match it.
                            ConstraintLayout labelHostContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (labelHostContainer != null) {
                                i = R.id.tvHostName;
                                TextView tvHostName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvHostName != null) {
                                    // Reached only when all seven lookups succeed. A root that is
                                    // not a ConstraintLayout throws ClassCastException at this
                                    // cast, even after every child was found.
                                    return new CVpItemRoomUserListHosterBinding((ConstraintLayout) rootView, hostSoundWave, ivHostAvatar, ivHostCrown, ivHostMedal, ivHostMic, labelHostContainer, tvHostName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed lookup ends here. getResourceName turns i into its package:type/name form,
        // so a missing ivHostMic yields a message ending in id/ivHostMic.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
