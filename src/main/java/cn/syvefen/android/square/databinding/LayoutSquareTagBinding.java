/*
 * Binds the square tag layout, whose root is itself a TextView, so there are no child lookups.
 * inflate builds the view, and bind only checks the root for null and casts it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class LayoutSquareTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutSquareTagBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSquareTagBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the TextView itself, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.layout_square_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareTagBinding bind(@NonNull View rootView) {
        // This is the only check bind makes; without it a null root would be stored and would fail
        // only when first used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        return new LayoutSquareTagBinding((TextView) rootView);
    }
}
