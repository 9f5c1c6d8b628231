/*
 * Wraps a layout whose root is a single ImageView with no children to look up. inflate loads the
 * layout, and bind only casts the root, so getRoot returns the one view this binding exposes.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmMetaUniversePreviewAddItemBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    private LCmMetaUniversePreviewAddItemBinding(@NonNull ImageView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_preview_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniversePreviewAddItemBinding bind(@NonNull View rootView) {
        // With no id lookups to fail, this check is bind's only null guard. A root that is not an
        // ImageView fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LCmMetaUniversePreviewAddItemBinding((ImageView) rootView);
    }
}
