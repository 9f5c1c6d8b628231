/*
 * Binds one item of the makeup list in R.layout.item_beautify_makeup: an icon, a label and a
 * selection view under a RelativeLayout root. bind looks them up in the order icon, text, v_select
 * and builds the binding only if all three exist. The first absent view is named in a
 * NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * 功能描述：美妆布局
 */
public final class ItemBeautifyMakeupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    /**
     * Typed as plain View, so bind accepts any view class under the v_select ID.
     */
    @NonNull
    public final View vSelect;

    private ItemBeautifyMakeupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull View vSelect) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.vSelect = vSelect;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautifyMakeupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it only lends layout params
     * to the root.
     */
    @NonNull
    public static ItemBeautifyMakeupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_beautify_makeup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautifyMakeupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Example: if only v_select is absent, icon and text are found first, id is left as
            // R.id.v_select, and the message names that ID.
            id = R.id.v_select;
            View vSelect = ViewBindings.findChildViewById(rootView, id);
            if (vSelect == null) {
                break missingId;
            }

            return new ItemBeautifyMakeupBinding((RelativeLayout) rootView, icon, text, vSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
