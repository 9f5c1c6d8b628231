/*
 * Binds the c_vp_item_user_invite_and_count layout, a FrameLayout root with one required TextView
 * child, tvUserCount, obtained either through bind or through either inflate method.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemUserInviteAndCountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvUserCount;

    private CVpItemUserInviteAndCountBinding(@NonNull FrameLayout rootView, @NonNull TextView tvUserCount) {
        this.rootView = rootView;
        this.tvUserCount = tvUserCount;
    }

    @NonNull
    public static CVpItemUserInviteAndCountBinding bind(@NonNull View view) {
        // There is only one lookup; if tvUserCount is not found below the root, the throw names
        // R.id.tvUserCount and the root is never cast to FrameLayout.
        int id = R.id.tvUserCount;
        TextView tvUserCount = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvUserCount != null) {
            return new CVpItemUserInviteAndCountBinding((FrameLayout) view, tvUserCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpItemUserInviteAndCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing no parent means the view is inflated without parent layout parameters and is not
        // attached; the caller must add getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemUserInviteAndCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false is passed regardless of attachToParent, so inflate returns the layout root rather
        // than the parent.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_user_invite_and_count, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
