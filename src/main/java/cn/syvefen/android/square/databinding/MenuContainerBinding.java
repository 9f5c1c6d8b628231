/*
 * Binds the menu container layout, which exposes only its LinearLayout root. No child is looked
 * up, so bind just checks for null and casts.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class MenuContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the LinearLayout itself comes back. A true attachToParent then
        // adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.menu_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuContainerBinding bind(@NonNull View rootView) {
        // With no lookups, nothing else in bind would touch rootView before construction, so null
        // is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here; getRoot later returns this
        // same LinearLayout.
        return new MenuContainerBinding((LinearLayout) rootView);
    }
}
