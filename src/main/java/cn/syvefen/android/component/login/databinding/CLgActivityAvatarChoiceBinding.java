/*
 * Inflates or wraps the avatar-choice layout and exposes its root plus eleven typed views as final
 * fields. Both inflate overloads end in bind. bind looks up ten child views by id in a fixed
 * order, stops at the first one that is absent, and throws with that id's resource name. When all
 * are found, it hands them to the private constructor. The root must be a
 * HandleDispatchConstraintLayout, and main refers to that same root object.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

public final class CLgActivityAvatarChoiceBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot. bind stores the exact view it was handed, cast to this
     * layout class.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final RelativeLayout clSetAvatar;

    @NonNull
    public final MateImageView ivAvatar;

    @NonNull
    public final MateImageView ivAvatarBg;

    @NonNull
    public final MateImageView ivBack;

    @NonNull
    public final MateImageView ivBackground;

    /**
     * Same instance as rootView, because bind casts the root instead of searching for a child with
     * this id. So no missing-id failure can come from this field.
     */
    @NonNull
    public final HandleDispatchConstraintLayout main;

    @NonNull
    public final RecyclerView rvAvatar;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvRecAvatarTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpload;

    /**
     * Private so that instances come only from bind, which has already checked every view argument
     * for null.
     */
    private CLgActivityAvatarChoiceBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull RelativeLayout clSetAvatar, @NonNull MateImageView ivAvatar, @NonNull MateImageView ivAvatarBg, @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground, @NonNull HandleDispatchConstraintLayout main, @NonNull RecyclerView rvAvatar, @NonNull TextView tvNext, @NonNull TextView tvRecAvatarTips, @NonNull TextView tvTitle, @NonNull TextView tvUpload) {
        this.rootView = rootView;
        this.clSetAvatar = clSetAvatar;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.main = main;
        this.rvAvatar = rvAvatar;
        this.tvNext = tvNext;
        this.tvRecAvatarTips = tvRecAvatarTips;
        this.tvTitle = tvTitle;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build the root's
        // layout params from it, while attaching is left to the explicit addView below. Passing
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.c_lg_activity_avatar_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached or not, the fresh root goes through the same lookups as any view passed to bind
        // directly.
        return bind(root);
    }

    @NonNull
    public static CLgActivityAvatarChoiceBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so leaving the labelled block early
        // leaves it naming the first view not found. For example, if cl_set_avatar is found but
        // iv_avatar is absent, the break happens with id equal to R.id.iv_avatar.
        int id;
        missingId: {
            id = R.id.cl_set_avatar;
            // findChildViewById returns null when nothing under rootView has this id. The check
            // below turns that null into a jump past the return.
            RelativeLayout clSetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (clSetAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            MateImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg;
            MateImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.iv_back;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // A cast, not a lookup: a root of another class fails here with ClassCastException
            // rather than with the missing-id message.
            HandleDispatchConstraintLayout main = (HandleDispatchConstraintLayout) rootView;

            id = R.id.rv_avatar;
            RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_rec_avatar_tips;
            TextView tvRecAvatarTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRecAvatarTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast a second time for the
            // private field, so rootView and main hold one object.
            return new CLgActivityAvatarChoiceBinding((HandleDispatchConstraintLayout) rootView, clSetAvatar, ivAvatar,
                    ivAvatarBg, ivBack, ivBackground, main, rvAvatar, tvNext, tvRecAvatarTips, tvTitle, tvUpload);
        }
        // Reached only through a break, so id names the first missing view. Its name is read from
        // the root's resources in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding in which any field is null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
