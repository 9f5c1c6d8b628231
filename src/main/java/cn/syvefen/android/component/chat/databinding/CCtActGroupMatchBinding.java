/*
 * Binds the c_ct_act_group_match layout, whose only named view is the fl_container FrameLayout
 * under a ConstraintLayout root. inflate builds the tree and passes the root to bind, which looks
 * up the container and wraps it together with the root.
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

public final class CCtActGroupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The one child view bound here. The root itself is reached only through getRoot.
     */
    @NonNull
    public final FrameLayout flContainer;

    private CCtActGroupMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can provide layout params. With attachToParent
        // true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_act_group_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupMatchBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        // With a single lookup, the error below can only ever name fl_container.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here even though fl_container was found.
            return new CCtActGroupMatchBinding((ConstraintLayout) rootView, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
