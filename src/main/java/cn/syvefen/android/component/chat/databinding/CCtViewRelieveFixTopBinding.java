/*
 * Wraps the root ConstraintLayout of c_ct_view_relieve_fix_top in a binding. Inflate creates the
 * view and passes it to bind, which checks and casts it before storing it for getRoot.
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

/**
 * Holds the c_ct_view_relieve_fix_top layout, the bar pinned over a chat with a relieve order;
 * its callers use only the root.
 */
public final class CCtViewRelieveFixTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CCtViewRelieveFixTopBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewRelieveFixTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets the parent supply layout params, while the explicit addView
        // below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_relieve_fix_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewRelieveFixTopBinding bind(@NonNull View rootView) {
        // A null root fails here with an NPE naming rootView, before the cast. A root that is not
        // a ConstraintLayout then fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CCtViewRelieveFixTopBinding((ConstraintLayout) rootView);
    }
}
