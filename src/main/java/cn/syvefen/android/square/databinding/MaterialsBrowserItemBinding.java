/*
 * Binds the materials browser item layout: a LinearLayout root with two images, two texts and two
 * plain views found by id. inflate builds the tree and passes it to bind. bind looks up the six
 * children in a fixed order and stops at the first missing one with an exception naming it. One
 * view's field name differs from its id: materialArrow is found under iv_material_arrow, while the
 * other fields match their ids.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class MaterialsBrowserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.iv_material_arrow, not a material_arrow id, so look for that id when
     * changing the layout.
     */
    @NonNull
    public final ImageView materialArrow;

    @NonNull
    public final ImageView materialIcon;

    @NonNull
    public final TextView materialName;

    /**
     * Typed as plain View, so the lookup places no class requirement on this view;
     * materialSplitLine is the same.
     */
    @NonNull
    public final View materialSpace;

    @NonNull
    public final View materialSplitLine;

    @NonNull
    public final TextView materialType;

    /**
     * Private, so bind is the only way in, and it passes each child only after its lookup returned
     * non-null.
     */
    private MaterialsBrowserItemBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView materialArrow, @NonNull ImageView materialIcon,
                                        @NonNull TextView materialName, @NonNull View materialSpace,
                                        @NonNull View materialSplitLine, @NonNull TextView materialType) {
        this.rootView = rootView;
        this.materialArrow = materialArrow;
        this.materialIcon = materialIcon;
        this.materialName = materialName;
        this.materialSpace = materialSpace;
        this.materialSplitLine = materialSplitLine;
        this.materialType = materialType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialsBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialsBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the item's root rather than the parent is returned.
        // parent still supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.materials_browser_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialsBrowserItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that is missing.
        int id;
        // Any null lookup jumps past the return to the throw. For example, a layout lacking
        // material_name fails on the third lookup, after the arrow and icon were found.
        missingId:
        {
            id = R.id.iv_material_arrow;
            ImageView materialArrow = ViewBindings.findChildViewById(rootView, id);
            if (materialArrow == null) {
                break missingId;
            }

            id = R.id.material_icon;
            ImageView materialIcon = ViewBindings.findChildViewById(rootView, id);
            if (materialIcon == null) {
                break missingId;
            }

            id = R.id.material_name;
            TextView materialName = ViewBindings.findChildViewById(rootView, id);
            if (materialName == null) {
                break missingId;
            }

            id = R.id.material_space;
            View materialSpace = ViewBindings.findChildViewById(rootView, id);
            if (materialSpace == null) {
                break missingId;
            }

            id = R.id.material_split_line;
            View materialSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (materialSplitLine == null) {
                break missingId;
            }

            id = R.id.material_type;
            TextView materialType = ViewBindings.findChildViewById(rootView, id);
            if (materialType == null) {
                break missingId;
            }

            return new MaterialsBrowserItemBinding((LinearLayout) rootView, materialArrow, materialIcon,
                    materialName, materialSpace, materialSplitLine, materialType);
        }
        // id holds the last value assigned, which is the one whose lookup failed, because each
        // assignment is followed at once by its null check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
