/*
 * Binds a layout's two children, a RingAvatarView and a TextView, to fields. Unlike the other
 * bindings here, inflate always inflates into the given parent. The root of the binding is that
 * parent, not a view of the layout's own.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpSoulAvatarViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView soulAvatar;

    @NonNull
    public final TextView soulLabel;

    private CVpSoulAvatarViewBinding(@NonNull View rootView, @NonNull RingAvatarView soulAvatar,
            @NonNull TextView soulLabel) {
        this.rootView = rootView;
        this.soulAvatar = soulAvatar;
        this.soulLabel = soulLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's views become direct children of parent, and the binding's root is parent
     * itself. A null parent is rejected up front with a NullPointerException whose message is
     * parent.
     */
    @NonNull
    public static CVpSoulAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is ignored
        // and parent is bound directly.
        inflater.inflate(R.layout.c_vp_soul_avatar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpSoulAvatarViewBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.soul_avatar;
            RingAvatarView soulAvatar = ViewBindings.findChildViewById(rootView, id);
            if (soulAvatar == null) {
                break missingId;
            }

            id = R.id.soul_label;
            TextView soulLabel = ViewBindings.findChildViewById(rootView, id);
            if (soulLabel == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any container that holds both ids
            // can be bound.
            return new CVpSoulAvatarViewBinding(rootView, soulAvatar, soulLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
