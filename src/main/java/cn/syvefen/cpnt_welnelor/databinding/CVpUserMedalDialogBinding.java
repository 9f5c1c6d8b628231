/*
 * Gives typed access to the medal dialog layout: a follow text, a close image, description and
 * name texts, a ring avatar and a ConstraintLayout container, all under a RelativeLayout root.
 * inflate creates the view tree and hands it to bind, which finds the six children in a fixed
 * order and throws on the first one that is absent. Because the constructor is private and only
 * bind calls it, code holding a binding can use the public fields without null checks.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpUserMedalDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView btnFollow;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final RingAvatarView userAvatar;
    @NonNull
    public final ConstraintLayout userInfoContainer;

    private CVpUserMedalDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFollow, @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull RingAvatarView userAvatar, @NonNull ConstraintLayout userInfoContainer) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.userAvatar = userAvatar;
        this.userInfoContainer = userInfoContainer;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpUserMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must
        // attach it to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpUserMedalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only so it can compute layout params. Attaching is done
        // separately below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_user_medal_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpUserMedalDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnFollow, ivClose, tvDesc, tvName, userAvatar,
        // userInfoContainer, and the first null jumps to the throw. If only userAvatar is missing,
        // the message names userAvatar and userInfoContainer is never searched for.
        missingId:
        {
            id = R.id.btnFollow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            // The lookup returns a generic type, so the cast happens at this assignment. A view
            // that has this id but is not a RingAvatarView fails here with a ClassCastException,
            // not with the missing-view message.
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userInfoContainer;
            ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (userInfoContainer == null) {
                break missingId;
            }

            return new CVpUserMedalDialogBinding((RelativeLayout) rootView, btnFollow, ivClose,
                    tvDesc, tvName, userAvatar, userInfoContainer);
        }
        // getResourceName returns the package-qualified name of whichever id was assigned last, so
        // the message shows exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
