/*
 * Binds the c_ct_act_group_square_search layout: a ConstraintLayout root that must contain a
 * FrameLayout with id fl_container. The inflate overloads inflate the layout and delegate to bind.
 * bind either returns a binding with both views set or throws NullPointerException naming the
 * missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * {@link ViewBinding Binding} class for {@link R.layout c_ct_act_group_square_search}.
 */
public final class CCtActGroupSquareSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private CCtActGroupSquareSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating detached and then calling addView gives the same result as attaching during
        // inflation. It still needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_act_group_square_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupSquareSearchBinding bind(@NonNull View rootView) {
        int id;
        // The break target skips the constructor call, so no binding is ever built with a null
        // flContainer.
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The root cast runs only after the child was found; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new CCtActGroupSquareSearchBinding((ConstraintLayout) rootView, flContainer);
        }
        // getResourceName turns the numeric id into a name of the form package:id/fl_container,
        // which makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
