/*
 * Wraps the c_vp_share_platform_layout layout, whose LinearLayout root is the only view it
 * exposes, through getRoot. inflate builds the view, and bind does nothing more than check the
 * root and cast it.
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

public final class CVpSharePlatformLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CVpSharePlatformLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when one is given, supplies layout params. The view is then added by hand,
        // so the binding keeps the inflated LinearLayout rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_share_platform_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView". A root that is not
        // a LinearLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new CVpSharePlatformLayoutBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
