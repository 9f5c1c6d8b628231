/*
 * Wraps the dialog_gift_together layout: inflate creates the tree, and bind fetches five required
 * children (four TextViews and the ImageView giftUrl) by ID, throwing on the first one absent,
 * then stores them with the ConstraintLayout root in final fields for direct access.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;

public final class DialogGiftTogetherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView giftUrl;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Private; instances come only from bind, after each view has passed its null check.
     */
    private DialogGiftTogetherBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView giftUrl,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.giftUrl = giftUrl;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind always receives the layout's own root;
     * attachToParent then adds it with addView, which needs a non-null parent.
     */
    @NonNull
    public static DialogGiftTogetherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gift_together, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftTogetherBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and id is updated before each one, so the first absent view
        // decides the message: if btnConfirm is missing, id still holds R.id.btnConfirm at the
        // break and giftUrl, subTitle and title are never looked up.
        int id;
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.giftUrl;
            ImageView giftUrl = ViewBindings.findChildViewById(rootView, id);
            if (giftUrl == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout's root is not a
            // ConstraintLayout.
            return new DialogGiftTogetherBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    giftUrl, subTitle, title);
        }
        // Reached only through a break; the missingId local reuses the label name, which Java
        // allows since labels and variables are kept apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
