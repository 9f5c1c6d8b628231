/*
 * Binds the c_vp_dialog_grab_wedding_candy_success layout, whose root is a ConstraintLayout with
 * two ImageViews and three TextViews. Unlike the dialogs above, its ids are in camelCase, such as
 * R.id.imgGift and R.id.tvSubTitle. inflate creates the tree and defers to bind, which resolves
 * each required child and either builds the binding or throws naming the first absent id. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogGrabWeddingCandySuccessBinding implements ViewBinding {
    /**
     * Holds the rootView given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reachable only from bind, so every argument has already passed its null check.
     */
    private CVpDialogGrabWeddingCandySuccessBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView imgGift, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.root = root;
        this.imgGift = imgGift;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the inflated root as the returned
        // view while still using the parent for layout params. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_grab_wedding_candy_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding bind(@NonNull View rootView) {
        int id;
        // Checks run imgGift, ivClose, tvConfirm, tvSubTitle, tvTitle; the first null one ends the
        // block, leaving its id in id. For example, if ivClose is missing, the three TextViews are
        // never searched.
        missingId: {
            id = R.id.imgGift;
            ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, not the
            // missing-view exception.
            return new CVpDialogGrabWeddingCandySuccessBinding((ConstraintLayout) rootView, imgGift,
                    ivClose, tvConfirm, tvSubTitle, tvTitle);
        }
        // Only a break from the lookups above leads here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
