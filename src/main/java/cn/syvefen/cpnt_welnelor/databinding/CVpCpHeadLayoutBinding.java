/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent,
 * not a newly created view, becomes the binding's root. inflate requires a non-null parent, adds
 * the layout's views to it and then runs bind on the parent. bind finds the avatar container and
 * two RingAvatarView avatars among the parent's descendants, or throws a NullPointerException
 * naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpCpHeadLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final RingAvatarView cpAvatar;

    @NonNull
    public final RingAvatarView myAvatar;

    private CVpCpHeadLayoutBinding(@NonNull View rootView, @NonNull FrameLayout avatarContainer, @NonNull RingAvatarView cpAvatar, @NonNull RingAvatarView myAvatar) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.cpAvatar = cpAvatar;
        this.myAvatar = myAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCpHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the message parent, since parent is both the attach target and the view
        // later passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent the two-argument inflate attaches the views to it. Its return
        // value is ignored because the children are read back from parent.
        inflater.inflate(R.layout.c_vp_cp_head_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpCpHeadLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.avatarContainer;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.cpAvatar;
            RingAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cpAvatar == null) {
                break missingId;
            }

            id = R.id.myAvatar;
            RingAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            // No cast is applied, so any View class works as the root, unlike the bindings that
            // require a specific layout class.
            return new CVpCpHeadLayoutBinding(rootView, avatarContainer, cpAvatar, myAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
