/*
 * Binds a footer layout holding an image view and an OnlineUserView under a RelativeLayout root.
 * Besides this class's own inflate methods, CVpLayoutSoulHouseUserListBlockBinding calls bind on a
 * view it found inside a larger tree. In that case rootView is a subtree of that layout rather
 * than a freshly inflated root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.OnlineUserView;

public final class CVpLayoutUserListFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by the id ivInviteUser, not by this field's name, so a failure message names
     * ivInviteUser.
     */
    @NonNull
    public final ImageView inviteUserView;

    @NonNull
    public final OnlineUserView onlineUserView;

    private CVpLayoutUserListFooterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView inviteUserView, @NonNull OnlineUserView onlineUserView) {
        this.rootView = rootView;
        this.inviteUserView = inviteUserView;
        this.onlineUserView = onlineUserView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutUserListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutUserListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent with attach false gives fitting layout params while returning the footer's own
        // root for bind.
        View root = inflater.inflate(R.layout.c_vp_layout_user_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutUserListFooterBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ivInviteUser;
            ImageView inviteUserView = ViewBindings.findChildViewById(rootView, id);
            if (inviteUserView == null) {
                break missingId;
            }

            id = R.id.onlineUserView;
            OnlineUserView onlineUserView = ViewBindings.findChildViewById(rootView, id);
            if (onlineUserView == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups; when bind is called from the
            // list binding, the view under bottomLayout must be a RelativeLayout or this throws
            // ClassCastException.
            return new CVpLayoutUserListFooterBinding((RelativeLayout) rootView, inviteUserView,
                    onlineUserView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
