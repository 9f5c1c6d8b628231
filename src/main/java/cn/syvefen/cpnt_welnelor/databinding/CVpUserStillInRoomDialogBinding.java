/*
 * Gives typed access to the still-in-room dialog layout. Under a ConstraintLayout root it holds an
 * avatar, a nested card container, a flag image, a play-type row, a Lottie animation view and five
 * text views. inflate creates the tree and passes it to bind, which must find all ten children
 * before it builds the binding. The constructor is private, so an instance only exists once bind
 * has succeeded, and the public fields are never null.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpUserStillInRoomDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatarView;
    /**
     * This is a separate ConstraintLayout inside the layout; it is not the root, which getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clRoomCardContainer;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final LinearLayout llPlayType;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView tvLeave;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPlayName;
    @NonNull
    public final TextView tvRoomName;

    /**
     * bind is the only caller, and it passes only views it has already found, which keeps every
     * field non-null.
     */
    private CVpUserStillInRoomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatarView, @NonNull ConstraintLayout clRoomCardContainer, @NonNull ImageView ivFlag, @NonNull LinearLayout llPlayType, @NonNull LottieAnimationView lottieView, @NonNull TextView tvLeave, @NonNull TextView tvLook, @NonNull TextView tvName, @NonNull TextView tvPlayName, @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clRoomCardContainer = clRoomCardContainer;
        this.ivFlag = ivFlag;
        this.llPlayType = llPlayType;
        this.lottieView = lottieView;
        this.tvLeave = tvLeave;
        this.tvLook = tvLook;
        this.tvName = tvName;
        this.tvPlayName = tvPlayName;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root has no layout params until the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the inflater uses parent only for layout params.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.c_vp_user_still_in_room_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups run in a fixed order, from avatarView through tvRoomName, and id always
        // holds the one being tried. If the first nine are found and tvRoomName is not, the break
        // carries R.id.tvRoomName to the throw.
        missingId:
        {
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.clRoomCardContainer;
            ConstraintLayout clRoomCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (clRoomCardContainer == null) {
                break missingId;
            }

            id = R.id.ivFlag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.llPlayType;
            LinearLayout llPlayType = ViewBindings.findChildViewById(rootView, id);
            if (llPlayType == null) {
                break missingId;
            }

            id = R.id.lottieView;
            // The generic lookup casts at this assignment, so a view with this id of another class
            // throws a ClassCastException instead of taking the missing-view path.
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvLeave;
            TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
            if (tvLeave == null) {
                break missingId;
            }

            id = R.id.tvLook;
            TextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlayName;
            TextView tvPlayName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayName == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast fails. clRoomCardContainer
            // was found separately and is a different view.
            return new CVpUserStillInRoomDialogBinding((ConstraintLayout) rootView, avatarView,
                    clRoomCardContainer, ivFlag, llPlayType, lottieView, tvLeave, tvLook, tvName,
                    tvPlayName, tvRoomName);
        }
        // The message names only the first missing view. Views later in the order are not checked,
        // so more than one may be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
