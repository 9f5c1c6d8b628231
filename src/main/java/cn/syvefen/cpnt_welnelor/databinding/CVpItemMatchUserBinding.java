/*
 * Wraps the FrameLayout root of c_vp_item_match_user; the layout has no child ids to look up.
 * inflate creates the view and bind only checks for null and casts it, so a binding is just a
 * typed handle to its root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for c_vp_item_match_user, the gift row of the guest-seat user list; only its root is
 * named.
 */
public final class CVpItemMatchUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CVpItemMatchUserBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMatchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMatchUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root the inflated layout rather than parent; a given parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_item_match_user, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails in addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMatchUserBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at run time, so a null root is rejected here with an exception
        // naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // With no child lookups, the only failure left is a ClassCastException when the view is
        // not a FrameLayout.
        return new CVpItemMatchUserBinding((FrameLayout) rootView);
    }
}
