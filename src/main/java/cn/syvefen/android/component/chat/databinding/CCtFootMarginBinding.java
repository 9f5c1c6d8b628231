/*
 * Inflates or wraps the foot margin layout, whose binding holds only its ConstraintLayout root.
 * bind looks up no children; it checks the root for null and casts it, and both inflate methods
 * end by calling bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtFootMarginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CCtFootMarginBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFootMarginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFootMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root itself comes back; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.c_ct_foot_margin, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFootMarginBinding bind(@NonNull View rootView) {
        // With no child lookups there is no resource ID to report, so a null root is named by
        // parameter instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CCtFootMarginBinding((ConstraintLayout) rootView);
    }
}
