/*
 * Binds a layout whose ConstraintLayout root holds a background image, a group of three blurred
 * RingAvatarView avatars, and title, subtitle, navigate and cancel text views. Both inflate
 * overloads produce the root unattached, add it to parent on request, and hand it to bind. bind
 * looks up all nine children by id in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first absent id. Field names differ
 * from the layout ids (ivBackground reads backgroundIv, tvSubtitle reads subTitleTv), so trace a
 * view by its id.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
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


public final class CMidSoulMeMeetingLevitateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivBackground;
    /**
     * The avatar fields are each looked up from the root by their own ids, not through this view.
     */
    @NonNull
    public final ConstraintLayout layoutBlurredAvatars;
    @NonNull
    public final TextView tvNavigate;
    @NonNull
    public final RingAvatarView avatarBlurred1;
    @NonNull
    public final RingAvatarView avatarBlurred2;
    @NonNull
    public final RingAvatarView avatarBlurred3;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCancel;

    /**
     * Private; bind is the only caller, so every argument has passed its null check.
     */
    private CMidSoulMeMeetingLevitateBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivBackground, @NonNull ConstraintLayout layoutBlurredAvatars,
            @NonNull TextView tvNavigate, @NonNull RingAvatarView avatarBlurred1,
            @NonNull RingAvatarView avatarBlurred2, @NonNull RingAvatarView avatarBlurred3,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvCancel) {
        this.rootLayout = rootLayout;
        this.ivBackground = ivBackground;
        this.layoutBlurredAvatars = layoutBlurredAvatars;
        this.tvNavigate = tvNavigate;
        this.avatarBlurred1 = avatarBlurred1;
        this.avatarBlurred2 = avatarBlurred2;
        this.avatarBlurred3 = avatarBlurred3;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CMidSoulMeMeetingLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no parent supplies layout params for the root; callers attach
        // getRoot themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidSoulMeMeetingLevitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root, which bind needs; parent, if
        // present, only supplies layout params here.
        View root = inflater.inflate(R.layout.c_mid_soul_me_meeting_levitate, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidSoulMeMeetingLevitateBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks out of this block with id left at the failing id; the only
        // normal exit is the return at its end. With both subTitleTv and tv_cancel missing,
        // subTitleTv is reported because it is checked first.
        missingId: {
            id = R.id.backgroundIv;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.blurred_avatars;
            ConstraintLayout layoutBlurredAvatars = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlurredAvatars == null) {
                break missingId;
            }

            id = R.id.navigateTv;
            TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigate == null) {
                break missingId;
            }

            // The three avatars are required individually; a layout holding only two of them fails
            // at souler_avatar_blurred_3.
            id = R.id.souler_avatar_blurred_1;
            RingAvatarView avatarBlurred1 = ViewBindings.findChildViewById(rootView, id);
            if (avatarBlurred1 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_blurred_2;
            RingAvatarView avatarBlurred2 = ViewBindings.findChildViewById(rootView, id);
            if (avatarBlurred2 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_blurred_3;
            RingAvatarView avatarBlurred3 = ViewBindings.findChildViewById(rootView, id);
            if (avatarBlurred3 == null) {
                break missingId;
            }

            id = R.id.subTitleTv;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root and throws ClassCastException
            // otherwise.
            return new CMidSoulMeMeetingLevitateBinding((ConstraintLayout) rootView, ivBackground,
                    layoutBlurredAvatars, tvNavigate, avatarBlurred1, avatarBlurred2, avatarBlurred3,
                    tvSubtitle, tvTitle, tvCancel);
        }
        // getResourceName turns the int id into a package:id/name string for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
