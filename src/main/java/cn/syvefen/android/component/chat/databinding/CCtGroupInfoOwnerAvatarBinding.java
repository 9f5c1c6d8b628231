/*
 * Binds the c_ct_group_info_owner_avatar layout, a FrameLayout root with a RingAvatarView and a
 * RingShapeTextView label. Both inflate overloads defer to bind, which checks the two views in
 * order and builds the binding only when both exist.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtGroupInfoOwnerAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView ivOwnerAvatar;

    @NonNull
    public final RingShapeTextView tvLabel;

    private CCtGroupInfoOwnerAvatarBinding(@NonNull FrameLayout rootView,
            @NonNull RingAvatarView ivOwnerAvatar, @NonNull RingShapeTextView tvLabel) {
        this.rootView = rootView;
        this.ivOwnerAvatar = ivOwnerAvatar;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; attachToParent true with a null parent would fail at
        // addView.
        View root = inflater.inflate(R.layout.c_ct_group_info_owner_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The avatar is checked first, so when both views are missing the exception names
            // ivOwnerAvatar.
            id = R.id.ivOwnerAvatar;
            RingAvatarView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivOwnerAvatar == null) {
                break missingId;
            }

            // id is overwritten here, so a failure on this lookup reports tv_label rather than the
            // avatar id.
            id = R.id.tv_label;
            RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The FrameLayout cast is the last possible failure point once both children are
            // found.
            return new CCtGroupInfoOwnerAvatarBinding((FrameLayout) rootView, ivOwnerAvatar,
                    tvLabel);
        }
        // getResourceName gives the full package:type/name string used after the fixed prefix in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
