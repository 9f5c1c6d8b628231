/*
 * Binds the layout_pattern_select tree, a ConstraintLayout root, to its one RecyclerView child,
 * patternContainerView. Callers inflate through either overload or pass an existing tree to bind,
 * which checks that one child and throws NullPointerException, naming the resource, when it is
 * absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class LayoutPatternSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView patternContainerView;

    private LayoutPatternSelectBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView patternContainerView) {
        this.rootLayout = rootLayout;
        this.patternContainerView = patternContainerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPatternSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPatternSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; it is attached by the explicit addView below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pattern_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPatternSelectBinding bind(@NonNull View rootView) {
        // The lookup searches only within the given root, so the tree passed to bind must be an
        // instance of this layout, not an ancestor of it.
        int id = R.id.patternContainerView;
        RecyclerView patternContainerView = ViewBindings.findChildViewById(rootView, id);
        if (patternContainerView == null) {
            // The resource name gives the missing view's full name in the message, not just its
            // number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout; otherwise the cast throws after the child lookup
        // has passed.
        return new LayoutPatternSelectBinding((ConstraintLayout) rootView, patternContainerView);
    }
}
