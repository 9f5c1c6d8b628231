/*
 * Binds the layout_child tree, whose root is a ControlScrollView, to its single FlexboxLayout
 * child. With only one child to check, bind uses a plain null test in place of a labelled block,
 * and both inflate overloads delegate to it.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutChildBinding implements ViewBinding {
    @NonNull
    private final ControlScrollView rootLayout;
    @NonNull
    public final FlexboxLayout flexLayout;

    private LayoutChildBinding(@NonNull ControlScrollView rootLayout,
            @NonNull FlexboxLayout flexLayout) {
        this.rootLayout = rootLayout;
        this.flexLayout = flexLayout;
    }

    @Override
    @NonNull
    public ControlScrollView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here; attaching happens on the next
        // lines when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChildBinding bind(@NonNull View rootView) {
        // The only required child; if it is absent, the exception names this id and no binding is
        // built.
        int id = R.id.flexLayout;
        FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
        if (flexLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ControlScrollView, or this cast throws ClassCastException even though
        // the child was found.
        return new LayoutChildBinding((ControlScrollView) rootView, flexLayout);
    }
}
