/*
 * Holds direct references to the child views of the c_vp_item_room_user_list_pusher layout: the
 * pusher's avatar, background, crown, medal, mic icon, label container, sound-wave animation and
 * name text, plus a left FrameLayout. The inflate overloads create the view tree and pass its root
 * to bind. bind checks each child by id in turn and calls the private constructor only when all
 * nine are present; a missing child ends in a NullPointerException naming its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CVpItemRoomUserListPusherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Found by R.id.fLeft, the first lookup in bind, so a layout lacking it fails before any other
     * child is checked.
     */
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final RingAvatarView pusherAvatar;
    @NonNull
    public final ImageView pusherBg;
    @NonNull
    public final ImageView pusherCrown;
    @NonNull
    public final ImageView pusherMedal;
    @NonNull
    public final ImageView pusherMic;
    @NonNull
    public final ConstraintLayout pusherLabelContainer;
    @NonNull
    public final LottieAnimationView pusherSoundWave;
    @NonNull
    public final TextView pusherName;

    /**
     * Reached only through bind, after each argument passed a null check.
     */
    private CVpItemRoomUserListPusherBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout leftFrame,
            @NonNull RingAvatarView pusherAvatar,
            @NonNull ImageView pusherBg,
            @NonNull ImageView pusherCrown,
            @NonNull ImageView pusherMedal,
            @NonNull ImageView pusherMic,
            @NonNull ConstraintLayout pusherLabelContainer,
            @NonNull LottieAnimationView pusherSoundWave,
            @NonNull TextView pusherName) {
        this.rootLayout = rootLayout;
        this.leftFrame = leftFrame;
        this.pusherAvatar = pusherAvatar;
        this.pusherBg = pusherBg;
        this.pusherCrown = pusherCrown;
        this.pusherMedal = pusherMedal;
        this.pusherMic = pusherMic;
        this.pusherLabelContainer = pusherLabelContainer;
        this.pusherSoundWave = pusherSoundWave;
        this.pusherName = pusherName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static CVpItemRoomUserListPusherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only shapes the root's layout params during inflation; attachToParent
     * true adds the root to parent before bind runs and needs parent to be non-null.
     */
    @NonNull
    public static CVpItemRoomUserListPusherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_room_user_list_pusher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserListPusherBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fLeft;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame != null) {
                id = R.id.ivPusherAvatar;
                RingAvatarView pusherAvatar = ViewBindings.findChildViewById(rootView, id);
                if (pusherAvatar != null) {
                    id = R.id.ivPusherBg;
                    ImageView pusherBg = ViewBindings.findChildViewById(rootView, id);
                    if (pusherBg != null) {
                        id = R.id.ivPusherCrown;
                        ImageView pusherCrown = ViewBindings.findChildViewById(rootView, id);
                        if (pusherCrown != null) {
                            id = R.id.ivPusherMedal;
                            ImageView pusherMedal = ViewBindings.findChildViewById(rootView, id);
                            if (pusherMedal != null) {
                                id = R.id.ivPusherMic;
                                ImageView pusherMic = ViewBindings.findChildViewById(rootView, id);
                                if (pusherMic != null) {
                                    id = R.id.labelPusherContainer;
                                    ConstraintLayout pusherLabelContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (pusherLabelContainer != null) {
                                        id = R.id.pusherSoundWave;
                                        LottieAnimationView pusherSoundWave = ViewBindings.findChildViewById(rootView, id);
                                        if (pusherSoundWave != null) {
                                            id = R.id.tvPusherName;
                                            TextView pusherName = ViewBindings.findChildViewById(rootView, id);
                                            if (pusherName != null) {
                                                // Casting rootView here means a root that is not a
                                                // ConstraintLayout throws ClassCastException, and
                                                // only once all nine children were found.
                                                return new CVpItemRoomUserListPusherBinding((ConstraintLayout) rootView, leftFrame, pusherAvatar, pusherBg, pusherCrown, pusherMedal, pusherMic, pusherLabelContainer, pusherSoundWave, pusherName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with tvPusherName absent, id is R.id.tvPusherName, its resource name has
        // the form package:id/tvPusherName, and that name is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
