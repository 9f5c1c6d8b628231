/*
 * Binds the two views of layout c_ct_dialog_group_dynamic_more to fields, with a LinearLayout
 * root. bind looks up ivClose and then recyclerView, and throws naming whichever one it could not
 * find. Both inflate overloads lead to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

/**
 * View binding of c_ct_dialog_group_dynamic_more (the "more group activity" sheet): a close button
 * and the grid of party cards.
 */
public final class CCtDialogGroupDynamicMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;

    private CCtDialogGroupDynamicMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_group_dynamic_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGroupDynamicMoreBinding bind(@NonNull View rootView) {
        // Unlike ViewBindings.findChildViewById, View.findViewById also checks rootView itself
        // before its descendants.
        int id = R.id.ivClose;
        ImageView ivClose = rootView.findViewById(id);
        // recyclerView is looked up only once ivClose exists. id is updated before that lookup, so
        // the throw below names the view that was missing.
        if (ivClose != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                // The root must be a LinearLayout, or this cast throws.
                return new CCtDialogGroupDynamicMoreBinding((LinearLayout) rootView, ivClose, recyclerView);
            }
        }
        // Reached when either view is missing; e.g. with ivClose present but no recyclerView, id
        // here is R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
