/*
 * Binds an item layout whose root is a ConstraintLayout holding an ImageView icon and a TextView
 * label. inflate builds the layout and delegates to bind, which finds both children by id in order
 * (icon first, then label) and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmItemEditFuncBeautyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivBeautifyIcon;
    @NonNull
    public final TextView tvBeautifyName;

    /**
     * Only bind reaches this constructor, so every field is guaranteed non-null.
     */
    private LCmItemEditFuncBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBeautifyIcon, @NonNull TextView tvBeautifyName) {
        this.rootLayout = rootView;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.tvBeautifyName = tvBeautifyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive LayoutParams; when attachToParent is true it must be
        // non-null, or the addView below throws.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding bind(@NonNull View rootView) {
        // The icon is checked first, so when both views are missing, the error names
        // R.id.ivBeautifyIcon.
        int id = R.id.ivBeautifyIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tvBeautifyName;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast assumes the inflated layout's top view is a ConstraintLayout; any other
                // type throws ClassCastException.
                return new LCmItemEditFuncBeautyBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        // Reached only on a failed lookup; id is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
