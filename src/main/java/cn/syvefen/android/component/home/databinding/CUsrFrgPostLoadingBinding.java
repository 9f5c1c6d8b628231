/*
 * Wraps the c_usr_frg_post_loading layout, whose ConstraintLayout root is the only view it
 * exposes. inflate builds the tree, and bind casts the root into the binding without looking up
 * any child.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrFrgPostLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CUsrFrgPostLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches the root when requested and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_frg_post_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgPostLoadingBinding bind(@NonNull View rootView) {
        // No child ids are checked here, so this null check is the only validation before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new CUsrFrgPostLoadingBinding((ConstraintLayout) rootView);
    }
}
