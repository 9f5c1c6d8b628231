/*
 * Wraps the FrameLayout root of a guide view tree, either inflated by the inflate overloads or
 * supplied to bind, and returns it from getRoot. inflate always delegates to bind, which holds the
 * only null check and cast.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

/**
 * Holds the root of l_cm_meta_plaza_other_guide_view, the guide shown over another user; no code looks up its inner views.
 */
public final class LCmMetaPlazaOtherGuideViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LCmMetaPlazaOtherGuideViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaOtherGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaOtherGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params since attachToRoot is false; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_other_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaOtherGuideViewBinding bind(@NonNull View rootView) {
        // Without this, a null root would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new LCmMetaPlazaOtherGuideViewBinding((FrameLayout) rootView);
    }
}
