/*
 * Binds a layout made of a single UnNestedScrollRecyclerView. inflate loads it and passes the root
 * to bind. bind rejects a null root, casts it, and exposes the same view as both the root and
 * gridView.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.android.square.R;

public final class LayoutLightInteractionGridviewBinding implements ViewBinding {
    @NonNull
    private final UnNestedScrollRecyclerView rootView;
    /**
     * The same object that getRoot returns, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final UnNestedScrollRecyclerView gridView;

    private LayoutLightInteractionGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView, @NonNull UnNestedScrollRecyclerView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public UnNestedScrollRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLightInteractionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLightInteractionGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_light_interaction_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLightInteractionGridviewBinding bind(@NonNull View rootView) {
        // No child lookup exists here, so this check is the only guard against a null root, and
        // its message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an UnNestedScrollRecyclerView fails with a ClassCastException.
        UnNestedScrollRecyclerView gridView = (UnNestedScrollRecyclerView) rootView;
        return new LayoutLightInteractionGridviewBinding(gridView, gridView);
    }
}
