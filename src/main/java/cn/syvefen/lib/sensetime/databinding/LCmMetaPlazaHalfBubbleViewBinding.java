/*
 * Wraps a FrameLayout-rooted view tree, inflated here or passed in, and hands it back through
 * getRoot. Both inflate overloads pass the new root to bind, which rejects null and casts, so bind
 * creates every instance.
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
 * Holds the root of l_cm_meta_plaza_half_bubble_view, the half-screen plaza's bubble; no code looks up its inner views.
 */
public final class LCmMetaPlazaHalfBubbleViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LCmMetaPlazaHalfBubbleViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only sets the root's layout params; attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_half_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding bind(@NonNull View rootView) {
        // Needed because casting null does not throw, so a null root would otherwise be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LCmMetaPlazaHalfBubbleViewBinding((FrameLayout) rootView);
    }
}
