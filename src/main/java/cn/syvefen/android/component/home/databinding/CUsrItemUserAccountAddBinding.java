/*
 * Wraps layout c_usr_item_user_account_add, whose root is a RingUserAccountAddView and which has
 * no bound children. Each inflate path creates the view and passes it to bind. bind only rejects
 * null and casts the root, so the binding exposes nothing beyond getRoot.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountAddView;

public final class CUsrItemUserAccountAddBinding implements ViewBinding {
    @NonNull
    private final RingUserAccountAddView rootView;

    private CUsrItemUserAccountAddBinding(@NonNull RingUserAccountAddView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RingUserAccountAddView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given here only so the root receives matching layout params. Adding to
        // parent happens separately when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_user_account_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding bind(@NonNull View rootView) {
        // Even though the parameter is annotated non-null, a null root still fails right away,
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RingUserAccountAddView.
        return new CUsrItemUserAccountAddBinding((RingUserAccountAddView) rootView);
    }
}
