/*
 * Wraps the dialog_new_gift_melancholy_new layout: bind finds a single required RecyclerView by
 * ID, throws if absent, and stores it beside the ConstraintLayout root; inflate feeds bind a
 * freshly inflated tree.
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

public final class DialogNewGiftMelancholyNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    private DialogNewGiftMelancholyNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from XML are not applied and the
     * view is left unattached.
     */
    @NonNull
    public static DialogNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately so that bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.dialog_new_gift_melancholy_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewGiftMelancholyNewBinding bind(@NonNull View rootView) {
        // A single lookup, so no labeled block is needed; when it fails the message names the
        // absent ID via getResourceName.
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogNewGiftMelancholyNewBinding((ConstraintLayout) rootView, recycler);
    }
}
