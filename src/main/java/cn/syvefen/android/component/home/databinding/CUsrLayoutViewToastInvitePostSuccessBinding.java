/*
 * Binds a toast layout that exposes only its LinearLayout root, with no child views. The inflate
 * methods build the tree from the layout resource, and bind just checks the root and wraps it, so
 * there is no id lookup and no missing-view error.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrLayoutViewToastInvitePostSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CUsrLayoutViewToastInvitePostSuccessBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_view_toast_invite_post_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null root into an exception
        // with a clear message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new CUsrLayoutViewToastInvitePostSuccessBinding((LinearLayout) rootView);
    }
}
