/*
 * Wraps the dialog_new_gift_pendant_new layout: inflate creates the view tree, then bind looks up
 * its only required child, a RecyclerView, and throws if absent, returning an object that holds it
 * and the ConstraintLayout root.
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

public final class DialogNewGiftPendantNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Private; bind is the only caller and passes a recycler it has already checked for null.
     */
    private DialogNewGiftPendantNewBinding(@NonNull ConstraintLayout rootView,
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
    public static DialogNewGiftPendantNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching to parent happens after inflation through addView, so a null parent with
     * attachToParent true fails there; otherwise the parent only shapes layout params.
     */
    @NonNull
    public static DialogNewGiftPendantNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_gift_pendant_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewGiftPendantNewBinding bind(@NonNull View rootView) {
        // If recycler is absent, getResourceName turns this ID into readable text for the
        // exception, so the message names the view that was not found.
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogNewGiftPendantNewBinding((ConstraintLayout) rootView, recycler);
    }
}
