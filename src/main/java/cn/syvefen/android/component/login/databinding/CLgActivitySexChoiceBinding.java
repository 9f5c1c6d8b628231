/*
 * Exposes the sex-choice screen's layout as typed fields. inflate produces the view tree and
 * passes it to bind. bind resolves eight children by ID, takes the ConstraintLayout root as
 * rootContainer, and returns an immutable holder. A missing child stops bind with an exception
 * naming that ID, so the layout's IDs and this lookup list must stay in step.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

public final class CLgActivitySexChoiceBinding implements ViewBinding {
    /**
     * The same instance as rootContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivBack;

    @NonNull
    public final MateImageView ivBackground;

    @NonNull
    public final MateImageView ivSexSelect;

    /**
     * Filled with the root by a cast, not by a child lookup.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final LinearLayout llSexSelectOpt;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as plain View, so a view of any class carrying this ID satisfies the lookup. The
     * same holds for vMale.
     */
    @NonNull
    public final View vFemale;

    @NonNull
    public final View vMale;

    /**
     * Private. bind is the only caller, and it passes values it has already checked for null.
     */
    private CLgActivitySexChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground,
            @NonNull MateImageView ivSexSelect, @NonNull ConstraintLayout rootContainer,
            @NonNull LinearLayout llSexSelectOpt, @NonNull TextView tvNext,
            @NonNull TextView tvTitle, @NonNull View vFemale, @NonNull View vMale) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivSexSelect = ivSexSelect;
        this.rootContainer = rootContainer;
        this.llSexSelectOpt = llSexSelectOpt;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.vFemale = vFemale;
        this.vMale = vMale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivitySexChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, so the root carries no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivitySexChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; only the explicit addView below does.
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.c_lg_activity_sex_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivitySexChoiceBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // Lookups run top to bottom and stop at the first null, and id still holds that child's
        // ID. For example, if tv_next and tv_title are both absent, the error names only tv_next.
        missingId: {
            id = R.id.iv_back;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_sex_select;
            MateImageView ivSexSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSexSelect == null) {
                break missingId;
            }

            // A root of another class throws ClassCastException here, after the first three
            // children were already found.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.ll_sex_select_opt;
            LinearLayout llSexSelectOpt = ViewBindings.findChildViewById(rootView, id);
            if (llSexSelectOpt == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_female;
            View vFemale = ViewBindings.findChildViewById(rootView, id);
            if (vFemale == null) {
                break missingId;
            }

            id = R.id.v_male;
            View vMale = ViewBindings.findChildViewById(rootView, id);
            if (vMale == null) {
                break missingId;
            }

            return new CLgActivitySexChoiceBinding((ConstraintLayout) rootView, ivBack, ivBackground, ivSexSelect, rootContainer, llSexSelectOpt, tvNext, tvTitle, vFemale, vMale);
        }
        // Reached only by a break. The numeric ID becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
