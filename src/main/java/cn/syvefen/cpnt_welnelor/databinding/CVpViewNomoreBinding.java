/*
 * Wraps the c_vp_view_nomore layout, whose root is a LinearLayout, and binds no child views.
 * inflate builds the tree and bind only validates and casts the root, which getRoot then returns.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewNomoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CVpViewNomoreBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewNomoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewNomoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. Attaching happens below, and only on request.
        View root = inflater.inflate(R.layout.c_vp_view_nomore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewNomoreBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, since the @NonNull annotation is not checked at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new CVpViewNomoreBinding((LinearLayout) rootView);
    }
}
