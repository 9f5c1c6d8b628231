/*
 * Holds only the root LinearLayout of the layout_gif_loading layout; it exposes no child views.
 * bind checks the root for null and casts it, so the binding is just a typed handle for adding or
 * removing the loading view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LayoutGifLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutGifLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGifLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGifLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, parent only supplies layout params here; attaching is done by
        // addView, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_gif_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGifLoadingBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only guard; without it, a null root would
        // be stored and fail later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new LayoutGifLoadingBinding((LinearLayout) rootView);
    }
}
