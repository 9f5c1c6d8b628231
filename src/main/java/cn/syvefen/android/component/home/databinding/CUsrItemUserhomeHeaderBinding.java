/*
 * Wraps layout c_usr_item_userhome_header, whose root is a RelativeLayout with no bound children.
 * inflate creates the view and passes it to bind, which null-checks and casts the root. getRoot is
 * the only accessor.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrItemUserhomeHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private CUsrItemUserhomeHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here. It receives the view below only when
        // attachToParent is true, which requires it to be non-null.
        View root = inflater.inflate(R.layout.c_usr_item_userhome_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserhomeHeaderBinding bind(@NonNull View rootView) {
        // A null root, despite the annotation, fails right away with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        return new CUsrItemUserhomeHeaderBinding((RelativeLayout) rootView);
    }
}
