/*
 * Turns the avatar-choose layout into a binding that holds the root and ten named views. inflate
 * builds the view tree and optionally adds it to a parent, then delegates to bind. bind checks
 * nine ids one after another, bailing out at the first absent one with an exception naming it, and
 * otherwise calls the private constructor. The root is required to be a
 * HandleDispatchConstraintLayout and doubles as the main field.
 */
package cn.syvefen.android.component.login.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

public final class CLgActivityAvatarchooseBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to the root layout class.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final ImageView changeIcon;

    @NonNull
    public final ImageView ivAddIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MateImageView mivAvatar;

    @NonNull
    public final RelativeLayout rlAvatarSelect;

    /**
     * Not looked up by id: bind assigns the root itself here, so main and getRoot return the same
     * view.
     */
    @NonNull
    public final HandleDispatchConstraintLayout main;

    /**
     * Declared as plain View, so any view class found under R.id.statusBarView is accepted without
     * a narrower cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private CLgActivityAvatarchooseBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull ImageView changeIcon, @NonNull ImageView ivAddIcon, @NonNull ImageView ivBack, @NonNull MateImageView mivAvatar, @NonNull RelativeLayout rlAvatarSelect, @NonNull HandleDispatchConstraintLayout main, @NonNull View statusBarView, @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.changeIcon = changeIcon;
        this.ivAddIcon = ivAddIcon;
        this.ivBack = ivBack;
        this.mivAvatar = mivAvatar;
        this.rlAvatarSelect = rlAvatarSelect;
        this.main = main;
        this.statusBarView = statusBarView;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false at the inflater. The parent, if given, is only used to derive
        // layout params, and adding it happens in the branch below. A true flag with a null parent
        // is not supported, because addView is called on the parent.
        View root = inflater.inflate(R.layout.c_lg_activity_avatarchoose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityAvatarchooseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the first one that failed,
        // e.g. R.id.miv_avatar when change_icon, iv_add_icon and iv_back were all found.
        int id;
        missingId: {
            id = R.id.change_icon;
            ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeIcon == null) {
                break missingId;
            }

            id = R.id.iv_add_icon;
            ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.miv_avatar;
            // The returned view is cast to MateImageView on assignment, so a different view class
            // under this id fails with ClassCastException, not the missing-id message.
            MateImageView mivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatar == null) {
                break missingId;
            }

            id = R.id.rl_avatar_select;
            RelativeLayout rlAvatarSelect = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarSelect == null) {
                break missingId;
            }

            // The cast happens only after the first five lookups pass. A root of the wrong class
            // therefore fails here rather than at the start of bind.
            HandleDispatchConstraintLayout main = (HandleDispatchConstraintLayout) rootView;

            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // Reached only if none of the nine checks broke out of the block. rootView and main
            // are the same object.
            return new CLgActivityAvatarchooseBinding((HandleDispatchConstraintLayout) rootView, changeIcon, ivAddIcon,
                    ivBack, mivAvatar, rlAvatarSelect, main, statusBarView, tvNext, tvTitle, tvTitle1);
        }
        // Converts the failing numeric id into its resource name, read from the root's resources,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so any binding returned has
        // all of its fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
