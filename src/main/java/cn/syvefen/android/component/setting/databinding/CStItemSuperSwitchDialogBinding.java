/*
 * Holds the EditText and TextView of the c_st_item_super_switch_dialog layout along with its
 * ConstraintLayout root. inflate inflates the layout unattached, attaches it when asked, and calls
 * bind. bind finds both children before casting the root and constructing the binding.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemSuperSwitchDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView content;
    @NonNull
    public final EditText superEditText;

    /**
     * Takes the EditText before the TextView, matching bind's lookup order, while the fields
     * declare content first.
     */
    private CStItemSuperSwitchDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.superEditText = editText;
        this.content = textView;
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding bind(@NonNull View view) {
        // et_super is looked up before tv_content, so if both are missing the exception names
        // et_super. If only tv_content is missing, id has moved on and names tv_content.
        int id = R.id.et_super;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.tv_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CStItemSuperSwitchDialogBinding((ConstraintLayout) view, editText, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens by hand when
        // attachToParent is true, and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_super_switch_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
