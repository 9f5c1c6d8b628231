/*
 * Binds a layout with a single required child: a FrameLayout container under a ConstraintLayout
 * root. bind either finds that container and wraps both views, or throws a NullPointerException
 * naming its id.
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

public final class CCtActFragmentContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Filled from R.id.c_ct_fl_container, an id that does not follow the field name.
     */
    @NonNull
    public final FrameLayout contentContainer;

    private CCtActFragmentContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent but is not attached, so the inflated root itself
        // is handed to bind.
        View root = inflater.inflate(R.layout.c_ct_act_fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFragmentContentBinding bind(@NonNull View rootView) {
        // Only one view can be missing, so the id is used directly instead of being tracked in a
        // labeled block.
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.c_ct_fl_container);
        if (contentContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.c_ct_fl_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The ConstraintLayout cast fails with ClassCastException if the root is any other type.
        return new CCtActFragmentContentBinding((ConstraintLayout) rootView, contentContainer);
    }
}
