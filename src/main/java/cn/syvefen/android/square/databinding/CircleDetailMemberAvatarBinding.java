/*
 * Wraps the circle_detail_member_avatar layout, a LinearLayout root around a single
 * RingAvatarView, so callers reach the avatar through a typed field. inflate creates the root and
 * bind checks for the avatar, throwing if it is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class CircleDetailMemberAvatarBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView circleAvatar;

    @NonNull
    private final LinearLayout rootView;

    private CircleDetailMemberAvatarBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView circleAvatar) {
        this.rootView = rootView;
        this.circleAvatar = circleAvatar;
    }

    @NonNull
    public static CircleDetailMemberAvatarBinding bind(@NonNull View view) {
        // This is the only required child, so the exception below can only name circleAvatar.
        int id = R.id.circleAvatar;
        RingAvatarView circleAvatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (circleAvatar != null) {
            // The root is cast to LinearLayout, and a root of another type throws
            // ClassCastException here.
            return new CircleDetailMemberAvatarBinding((LinearLayout) view, circleAvatar);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CircleDetailMemberAvatarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root stays detached and its layout params are not resolved
        // against a container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CircleDetailMemberAvatarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true, viewGroup must be
        // non-null, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.circle_detail_member_avatar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
