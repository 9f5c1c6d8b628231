/*
 * Binds a layout made of a single TextView: the root itself is the tab, so bind does no child
 * lookup and stores the same view as both root and tabView. inflate builds the layout and passes
 * its root to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmItemFuncEditTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tabView;

    /**
     * Both arguments are the same object when called from bind, so getRoot and tabView refer to
     * one view.
     */
    private LCmItemFuncEditTabBinding(@NonNull TextView rootView, @NonNull TextView tabView) {
        this.rootView = rootView;
        this.tabView = tabView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LCmItemFuncEditTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemFuncEditTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true; otherwise it only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.l_cm_item_func_edit_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemFuncEditTabBinding bind(@NonNull View rootView) {
        // With no child to look up, a null root is the only failure checked; the message is the
        // parameter name, not a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's top view to be a TextView; any other type throws
        // ClassCastException.
        TextView textView = (TextView) rootView;
        return new LCmItemFuncEditTabBinding(textView, textView);
    }
}
