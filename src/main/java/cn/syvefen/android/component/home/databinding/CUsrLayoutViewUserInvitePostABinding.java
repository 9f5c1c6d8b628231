/*
 * Binds an invite layout whose LinearLayout root holds an icon and two text views. The inflate
 * methods build the tree from the layout resource and pass the root to bind. bind finds ivIcon,
 * then tvInvite, then tvTip, and returns a binding only when all three exist. Otherwise it throws
 * an exception naming the first id it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrLayoutViewUserInvitePostABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvTip;

    private CUsrLayoutViewUserInvitePostABinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvInvite, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvInvite = tvInvite;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params, and attaching is left to addView, so
        // attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.c_usr_layout_view_user_invite_post_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostABinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a failed lookup leaves id set to that view's id for
        // the error message below.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvInvite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // All three children were found; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new CUsrLayoutViewUserInvitePostABinding((LinearLayout) rootView, ivIcon, tvInvite,
                    tvTip);
        }
        // For example, a layout that lacks tvTip passes the first two lookups and then breaks out
        // with id set to the tvTip id, which is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
