/*
 * Binds the materials item layout, which has the same six children and ids as the materials
 * browser item binding. Its LinearLayout root holds two ImageViews, two TextViews and two plain
 * Views. inflate feeds the inflated tree to bind, which checks each id in a set order and throws
 * on the first one absent. Otherwise it hands all views to the private constructor, and the final
 * fields keep pointing at that tree.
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


public final class MaterialsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found via R.id.iv_material_arrow; this is the one field whose name does not follow its id.
     */
    @NonNull
    public final ImageView materialArrow;

    @NonNull
    public final ImageView materialIcon;

    @NonNull
    public final TextView materialName;

    @NonNull
    public final View materialSpace;

    /**
     * A plain View like materialSpace, so the bound view can be of any class.
     */
    @NonNull
    public final View materialSplitLine;

    @NonNull
    public final TextView materialType;

    private MaterialsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView materialArrow,
                                 @NonNull ImageView materialIcon, @NonNull TextView materialName,
                                 @NonNull View materialSpace, @NonNull View materialSplitLine,
                                 @NonNull TextView materialType) {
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
    public static MaterialsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialsItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item root rather than parent; parent, if
        // given, only shapes the layout params.
        View root = inflater.inflate(R.layout.materials_item, parent, false);
        // Asking for attachment with a null parent fails at addView, so pass a parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialsItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that is missing.
        int id;
        // In this labelled block, every lookup that returns null breaks out and skips
        // construction. The block always ends in either the return or a break.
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

            // All six lookups succeeded; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new MaterialsItemBinding((LinearLayout) rootView, materialArrow, materialIcon,
                    materialName, materialSpace, materialSplitLine, materialType);
        }
        // getResourceName puts the package-qualified name in the message instead of the raw
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
