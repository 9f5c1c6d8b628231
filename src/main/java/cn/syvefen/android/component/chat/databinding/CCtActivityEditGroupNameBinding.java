/*
 * Inflates the c_ct_activity_edit_group_name layout and binds its root RelativeLayout with five
 * children, one an EditText and one a plain View. The inflate overloads lead to bind. bind finds
 * each child by id and then calls the private constructor, or throws a NullPointerException naming
 * the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActivityEditGroupNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final TextView modifySignSizeText;

    @NonNull
    public final TextView groupNameHintText;

    @NonNull
    public final EditText modifySignContentEdit;

    /**
     * Typed as a plain View, so a view of any class with id split_line satisfies the lookup.
     */
    @NonNull
    public final View splitLine;

    /**
     * Parameter order differs from field order and follows the lookup order in bind. The two
     * TextView parameters can be swapped without a compile error, so the call in bind must keep
     * this order.
     */
    private CCtActivityEditGroupNameBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView groupNameHintText, @NonNull EditText modifySignContentEdit,
            @NonNull TextView modifySignSizeText, @NonNull RelativeLayout editLayout,
            @NonNull View splitLine) {
        this.rootLayout = rootLayout;
        this.editLayout = editLayout;
        this.modifySignSizeText = modifySignSizeText;
        this.groupNameHintText = groupNameHintText;
        this.modifySignContentEdit = modifySignContentEdit;
        this.splitLine = splitLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams, and the root is attached below, so bind gets the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.c_ct_activity_edit_group_name, parent, false);
        // parent must be non-null on this branch, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityEditGroupNameBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Checked in the order group_name_hint, modify_sign_content, modify_sign_size, rlEdit,
        // split_line. For example, if modify_sign_content is missing, id is
        // R.id.modify_sign_content at the break and the last three are not searched.
        missingId: {
            id = R.id.group_name_hint;
            TextView groupNameHintText = ViewBindings.findChildViewById(rootView, id);
            if (groupNameHintText == null) {
                break missingId;
            }

            id = R.id.modify_sign_content;
            EditText modifySignContentEdit = ViewBindings.findChildViewById(rootView, id);
            if (modifySignContentEdit == null) {
                break missingId;
            }

            id = R.id.modify_sign_size;
            TextView modifySignSizeText = ViewBindings.findChildViewById(rootView, id);
            if (modifySignSizeText == null) {
                break missingId;
            }

            id = R.id.rlEdit;
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.split_line;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast needs the layout's root
            // element to be a RelativeLayout.
            return new CCtActivityEditGroupNameBinding((RelativeLayout) rootView, groupNameHintText,
                    modifySignContentEdit, modifySignSizeText, editLayout, splitLine);
        }
        // id still holds the id that failed, turned into its full package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
