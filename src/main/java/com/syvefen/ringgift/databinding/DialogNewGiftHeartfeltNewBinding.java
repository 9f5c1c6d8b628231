/*
 * Wraps the dialog_new_gift_heartfelt_new layout: inflate produces the tree and bind fetches its
 * one required RecyclerView, throwing if it is missing, and keeps it with the ConstraintLayout
 * root.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;

public final class DialogNewGiftHeartfeltNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    private DialogNewGiftHeartfeltNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so bind gets the layout's own root; attachToParent true then
     * adds it via addView and requires a non-null parent.
     */
    @NonNull
    public static DialogNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_gift_heartfelt_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewGiftHeartfeltNewBinding bind(@NonNull View rootView) {
        // With one required view the check needs no labeled block: a missing recycler throws at
        // once with its resource name in the message.
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return new DialogNewGiftHeartfeltNewBinding((ConstraintLayout) rootView, recycler);
    }
}
