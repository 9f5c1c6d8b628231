/*
 * Holds the views of the layout_dialog_share_reason layout, whose root is a ConstraintLayout.
 * inflate creates the tree and bind resolves nine required children by ID, in a fixed order. bind
 * stops with a NullPointerException naming the first ID it cannot find. The root is exposed twice,
 * once as getRoot and once as dialogLayout, so callers can use either name for the whole dialog.
 * The binding only stores references; showing the dialog, filling the list and handling clicks are
 * left to its users.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class LayoutDialogShareReasonBinding implements ViewBinding {
    /**
     * Same object as dialogLayout, because bind passes the cast root for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout customLayout;

    /**
     * Not found by a lookup: this is the root ConstraintLayout itself, so changes made through it
     * affect the whole tree.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * Bound from R.id.flDislikeAuthor; dislikeContentLayout below comes from
     * R.id.flDislikeContent.
     */
    @NonNull
    public final FrameLayout dislikeAuthorLayout;

    @NonNull
    public final FrameLayout dislikeContentLayout;

    /**
     * Bound from R.id.recyclerView. The binding neither sets an adapter nor sets a layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.tv_back. The four text fields below map in order to tvDislikeAuthor,
     * tvDislikeContent, tv_reason and tv_title.
     */
    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView dislikeAuthorText;

    @NonNull
    public final TextView dislikeContentText;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order must match the call in bind. Most parameters share a type, so swapping
     * two of them still compiles and silently binds the wrong view.
     */
    private LayoutDialogShareReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout customLayout, @NonNull ConstraintLayout dialogLayout, @NonNull FrameLayout dislikeAuthorLayout, @NonNull FrameLayout dislikeContentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView backText, @NonNull TextView dislikeAuthorText, @NonNull TextView dislikeContentText, @NonNull TextView reasonText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.customLayout = customLayout;
        this.dialogLayout = dialogLayout;
        this.dislikeAuthorLayout = dislikeAuthorLayout;
        this.dislikeContentLayout = dislikeContentLayout;
        this.recyclerView = recyclerView;
        this.backText = backText;
        this.dislikeAuthorText = dislikeAuthorText;
        this.dislikeContentText = dislikeContentText;
        this.reasonText = reasonText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogShareReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogShareReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters during inflation, with attach set to false;
        // the root is added by hand when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_dialog_share_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogShareReasonBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order, and id keeps the ID being tried. For example, if
        // ctlCustom and the two FrameLayouts are present but recyclerView is not, id ends at
        // R.id.recyclerView, and the message reports only that view even if later ones are also
        // missing.
        int id = R.id.ctlCustom;
        ConstraintLayout ctlCustom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (ctlCustom != null) {
            // The cast runs only after ctlCustom is found. A root that is not a ConstraintLayout
            // throws ClassCastException instead of the missing-view NullPointerException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.flDislikeAuthor;
            FrameLayout flDislikeAuthor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDislikeAuthor != null) {
                id = R.id.flDislikeContent;
                FrameLayout flDislikeContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flDislikeContent != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.tv_back;
                        TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvBack != null) {
                            id = R.id.tvDislikeAuthor;
                            TextView tvDislikeAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDislikeAuthor != null) {
                                id = R.id.tvDislikeContent;
                                TextView tvDislikeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDislikeContent != null) {
                                    id = R.id.tv_reason;
                                    TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvReason != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            // root appears twice here, as rootView and as
                                            // dialogLayout.
                                            return new LayoutDialogShareReasonBinding(root, ctlCustom, root, flDislikeAuthor, flDislikeContent, recyclerView, tvBack, tvDislikeAuthor, tvDislikeContent, tvReason, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id still set to the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
