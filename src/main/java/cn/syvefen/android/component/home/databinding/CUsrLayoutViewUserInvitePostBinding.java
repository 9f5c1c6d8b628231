/*
 * Binds an invite layout whose LinearLayout root holds a tips icon and a bottom text view. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up iv_tips_icon
 * and then tv_bottom. It returns a binding holding both, or throws an exception naming the first
 * id that is missing.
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

public final class CUsrLayoutViewUserInvitePostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTipsIcon;

    @NonNull
    public final TextView tvBottom;

    private CUsrLayoutViewUserInvitePostBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivTipsIcon, @NonNull TextView tvBottom) {
        this.rootView = rootView;
        this.ivTipsIcon = ivTipsIcon;
        this.tvBottom = tvBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView below does, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_view_user_invite_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewUserInvitePostBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it names the view that could not be
        // found.
        missingId: {
            id = R.id.iv_tips_icon;
            ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTipsIcon == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            // The root has to be a LinearLayout, or this cast throws ClassCastException.
            return new CUsrLayoutViewUserInvitePostBinding((LinearLayout) rootView, ivTipsIcon,
                    tvBottom);
        }
        // Converts the int id to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
