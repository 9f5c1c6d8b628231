/*
 * Wraps the menu_container layout, whose only bound view is its root LinearLayout, so binding
 * needs no child lookups. inflate builds the tree and passes it on, and bind only checks the root
 * for null and casts it.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class MenuContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuContainerBinding bind(@NonNull View rootView) {
        // This explicit check makes a null argument fail right away with the message "rootView",
        // despite the @NonNull annotation. A non-null root that is not a LinearLayout still fails
        // at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MenuContainerBinding((LinearLayout) rootView);
    }
}
