/*
 * Binds c_usr_soul_user_account_add_view. Its views are inflated straight into a required parent,
 * and that parent then serves as the binding's root. No child views are looked up, so bind only
 * checks its argument for null and wraps it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrSoulUserAccountAddViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CUsrSoulUserAccountAddViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrSoulUserAccountAddViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, which is why parent,
        // not the inflated result, goes to bind.
        inflater.inflate(R.layout.c_usr_soul_user_account_add_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CUsrSoulUserAccountAddViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CUsrSoulUserAccountAddViewBinding(rootView);
    }
}
