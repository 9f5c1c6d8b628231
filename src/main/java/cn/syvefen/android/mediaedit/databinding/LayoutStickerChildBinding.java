/*
 * Binds the layout_sticker_child tree, whose root is a ControlScrollView, to its single
 * RecyclerView child. Both inflate overloads delegate to bind, which checks for that child and
 * throws NullPointerException with its resource name when it is missing.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

public final class LayoutStickerChildBinding implements ViewBinding {
    @NonNull
    private final ControlScrollView rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutStickerChildBinding(@NonNull ControlScrollView rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ControlScrollView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutStickerChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStickerChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.layout_sticker_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStickerChildBinding bind(@NonNull View rootView) {
        // The id name matches one used in layout_paster_child, but the lookup stays inside this
        // root, so each binding finds its own view.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // Resolves the id to its resource name so the exception says which view is absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ControlScrollView, or this cast throws ClassCastException.
        return new LayoutStickerChildBinding((ControlScrollView) rootView, recyclerView);
    }
}
