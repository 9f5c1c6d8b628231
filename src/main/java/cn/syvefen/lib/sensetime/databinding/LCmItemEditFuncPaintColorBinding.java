/*
 * Binds an item layout whose FrameLayout root contains one child view under R.id.circleColorView.
 * bind makes the single lookup, throws a NullPointerException naming the id if it is absent, and
 * otherwise wraps the root and child; inflate builds the layout and delegates to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmItemEditFuncPaintColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final View circleColorView;

    /**
     * Instances come only from bind, so both references are non-null.
     */
    private LCmItemEditFuncPaintColorBinding(@NonNull FrameLayout rootView, @NonNull View circleColorView) {
        this.rootLayout = rootView;
        this.circleColorView = circleColorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null since the root is added to it next.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_paint_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding bind(@NonNull View rootView) {
        int id = R.id.circleColorView;
        // The child is kept as a plain View, so any view type with this id satisfies the lookup.
        View circleView = ViewBindings.findChildViewById(rootView, id);
        // With only one view to find, a missing child is reported immediately instead of after
        // nested checks.
        if (circleView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new LCmItemEditFuncPaintColorBinding((FrameLayout) rootView, circleView);
    }
}
