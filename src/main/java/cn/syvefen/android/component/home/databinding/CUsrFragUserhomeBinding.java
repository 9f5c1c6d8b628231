/*
 * Wraps the c_usr_frag_userhome layout, whose root is a WindowInsetsFrameLayout with no bound
 * children. The inflate overloads build the tree and pass its root to bind, which casts it and
 * stores it twice, once as the root and once as contentView.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.WindowInsetsFrameLayout;

public final class CUsrFragUserhomeBinding implements ViewBinding {
    @NonNull
    private final WindowInsetsFrameLayout rootView;
    /**
     * Same object as the root; bind does no child lookup for it.
     */
    @NonNull
    public final WindowInsetsFrameLayout contentView;

    private CUsrFragUserhomeBinding(@NonNull WindowInsetsFrameLayout rootView,
                                    @NonNull WindowInsetsFrameLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public WindowInsetsFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragUserhomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragUserhomeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching while the parent still supplies layout params;
        // addView attaches afterwards only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.c_usr_frag_userhome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragUserhomeBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this check is the only guard before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is of another view type.
        WindowInsetsFrameLayout contentView = (WindowInsetsFrameLayout) rootView;

        return new CUsrFragUserhomeBinding((WindowInsetsFrameLayout) rootView, contentView);
    }
}
