/*
 * Wraps the item_room_role layout, whose root is a single TextView. That view is exposed both by
 * getRoot and as the role field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
public final class ItemRoomRoleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same instance as the root, not a child.
     */
    @NonNull
    public final TextView role;

    private ItemRoomRoleBinding(@NonNull TextView rootView, @NonNull TextView role) {
        this.rootView = rootView;
        this.role = role;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the view is added to parent by hand only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_room_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomRoleBinding bind(@NonNull View rootView) {
        // Fails with the message "rootView" on a null root, even though the parameter is annotated
        // non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView role = (TextView) rootView;

        return new ItemRoomRoleBinding((TextView) rootView, role);
    }
}
