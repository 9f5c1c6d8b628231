/*
 * Wraps the layout_child layout, whose root is a ControlScrollView holding one FlexboxLayout.
 * Inflating the layout and then calling bind yields a holder with that scroll root and the flex
 * container inside it, or a NullPointerException if the flex child is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutChildBinding implements ViewBinding {
    @NonNull
    private final ControlScrollView rootView;

    @NonNull
    public final FlexboxLayout flexLayout;

    /**
     * Private: only bind creates instances, and only once flexLayout has been found.
     */
    private LayoutChildBinding(@NonNull ControlScrollView rootView, @NonNull FlexboxLayout flexLayout) {
        this.rootView = rootView;
        this.flexLayout = flexLayout;
    }

    @Override
    @NonNull
    public ControlScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but attaching is done by addView below,
        // and only when requested. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChildBinding bind(@NonNull View rootView) {
        // With a single required child no labeled block is needed; the id is checked once and
        // reported directly.
        int id = R.id.flexLayout;
        FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
        if (flexLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the inflated root is not a ControlScrollView.
        return new LayoutChildBinding((ControlScrollView) rootView, flexLayout);
    }
}
