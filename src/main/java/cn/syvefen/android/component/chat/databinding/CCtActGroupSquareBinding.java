/*
 * Binds the c_ct_act_group_square layout, a ConstraintLayout root with one required FrameLayout
 * child, flContainer. inflate creates the tree and hands it to bind. bind also works on a tree
 * inflated elsewhere and throws NullPointerException with the id's name when the child is absent.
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
 * {@link ViewBinding Binding} class for {@link R.layout c_ct_act_group_square}.
 */
public final class CCtActGroupSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private CCtActGroupSquareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false here keeps parent's layout parameters on root without adding it. The add
        // is done only when asked, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_act_group_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupSquareBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block to the shared error path below, where
        // id still holds the id that failed.
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other root type fails here with
            // ClassCastException.
            return new CCtActGroupSquareBinding((ConstraintLayout) rootView, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
