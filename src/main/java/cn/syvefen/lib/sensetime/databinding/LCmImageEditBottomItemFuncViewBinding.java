/*
 * Binds a small LinearLayout item holding one ImageView and one TextView to typed fields. inflate
 * creates the layout and hands its root to bind, which finds both children by id and either
 * returns a binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmImageEditBottomItemFuncViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivItemFuncIcon;
    @NonNull
    public final TextView tvItemFuncName;

    /**
     * Only bind calls this, after both children are confirmed non-null.
     */
    private LCmImageEditBottomItemFuncViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemFucIcon, @NonNull TextView tvItemFuncName) {
        this.rootLayout = rootView;
        this.ivItemFuncIcon = ivItemFucIcon;
        this.tvItemFuncName = tvItemFuncName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; it must be non-null when attachToParent is true,
        // because the root is then added to it.
        View root = inflater.inflate(R.layout.l_cm_image_edit_bottom_item_func_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding bind(@NonNull View rootView) {
        // The icon's layout id is ivItemFucIcon while the field is ivItemFuncIcon; any change to
        // that id in the layout must be matched in this lookup.
        int id = R.id.ivItemFucIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tvItemFuncName;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast to LinearLayout, so the layout's top view must be one.
                return new LCmImageEditBottomItemFuncViewBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        // id still holds whichever lookup failed; if the icon is found but not the text, the
        // message names R.id.tvItemFuncName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
