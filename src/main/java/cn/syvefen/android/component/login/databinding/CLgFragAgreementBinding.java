/*
 * Inflates the agreement fragment layout and binds a card container, a close image, the agreement
 * title and body texts and a submit text to final fields under a ConstraintLayout root. The
 * private constructor is called only from bind, after every lookup succeeds, so each field is
 * non-null for the life of the instance. inflate either leaves the root detached or adds it to the
 * given parent, then always binds.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

public final class CLgFragAgreementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout csCardContainer;
    @NonNull
    public final MateImageView imvClose;
    /**
     * The same object as the View passed to bind, cast to ConstraintLayout and returned by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvAgreementTitle;
    @NonNull
    public final TextView tvSubmit;

    private CLgFragAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csCardContainer, @NonNull MateImageView imvClose, @NonNull TextView tvAgreement, @NonNull TextView tvAgreementTitle, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.csCardContainer = csCardContainer;
        this.imvClose = imvClose;
        this.tvAgreement = tvAgreement;
        this.tvAgreementTitle = tvAgreementTitle;
        this.tvSubmit = tvSubmit;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgFragAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgFragAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root's layout_ attributes be resolved for that
        // parent without adding the root to it yet.
        View root = inflater.inflate(R.layout.c_lg_frag_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgFragAgreementBinding bind(@NonNull View rootView) {
        // findChildViewById searches only inside rootView's children, so the root view itself can
        // never satisfy cs_card_container or any later ID.
        int i = R.id.cs_card_container;
        ConstraintLayout csCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (csCardContainer != null) {
            i = R.id.imv_close;
            // The view with imv_close must be a MateImageView in the layout, or this cast throws
            // ClassCastException.
            MateImageView imvClose = (MateImageView) ViewBindings.findChildViewById(rootView, i);
            if (imvClose != null) {
                i = R.id.tv_agreement;
                TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvAgreement != null) {
                    i = R.id.tv_agreement_title;
                    TextView tvAgreementTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvAgreementTitle != null) {
                        i = R.id.tv_submit;
                        TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvSubmit != null) {
                            return new CLgFragAgreementBinding((ConstraintLayout) rootView, csCardContainer, imvClose, tvAgreement, tvAgreementTitle, tvSubmit);
                        }
                    }
                }
            }
        }
        // The ID shown is whichever of the five was being checked when a lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
