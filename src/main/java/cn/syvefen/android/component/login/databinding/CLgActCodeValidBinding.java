/*
 * Holds typed references to the views of the layout c_lg_act_code_valid, whose top view is a
 * ConstraintLayout, so callers reach them without repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind resolves eleven required children by id and
 * builds the instance through the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. Once constructed, every public field is non-null, because bind throws
 * instead of returning a partial binding.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.view.SeparatedEditText;

/**
 * Immutable after construction: all fields are final and are set once by the constructor, which
 * only bind calls.
 */
public final class CLgActCodeValidBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final SeparatedEditText etCode;

@NonNull
public final MateImageView ivBack;

@NonNull
public final MateImageView ivBackground;

@NonNull
public final MateImageView ivImageLogo;

@NonNull
public final ProgressBar pbLoading;

@NonNull
public final LinearLayout pswLayout;

@NonNull
public final ConstraintLayout rlConfirm;

@NonNull
public final TextView tvCodeFalse;

@NonNull
public final TextView tvConfirm;

@NonNull
public final TextView tvFeedBack;

@NonNull
public final TextView tvPhoneTip;

/**
 * Receives views that bind has already checked for null, so it stores them without further checks.
 */
private CLgActCodeValidBinding(@NonNull ConstraintLayout rootView, @NonNull SeparatedEditText etCode,
        @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground,
        @NonNull MateImageView ivImageLogo, @NonNull ProgressBar pbLoading,
        @NonNull LinearLayout pswLayout, @NonNull ConstraintLayout rlConfirm,
        @NonNull TextView tvCodeFalse, @NonNull TextView tvConfirm, @NonNull TextView tvFeedBack,
        @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivImageLogo = ivImageLogo;
    this.pbLoading = pbLoading;
    this.pswLayout = pswLayout;
    this.rlConfirm = rlConfirm;
    this.tvCodeFalse = tvCodeFalse;
    this.tvConfirm = tvConfirm;
    this.tvFeedBack = tvFeedBack;
    this.tvPhoneTip = tvPhoneTip;
}

/**
 * Returns the view that bind received, cast to ConstraintLayout, which is the top of the inflated
 * tree.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CLgActCodeValidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
}

@NonNull
public static CLgActCodeValidBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.c_lg_act_code_valid, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CLgActCodeValidBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a lookup fails and control breaks out
    // of the block, the exception below names exactly the missing view.
    int id;
    missingId:
    {
        // Lookups run in a fixed order and stop at the first null, so only the first missing id is
        // reported; for example, if both iv_back and tvConfirm are absent, the message names
        // iv_back.
        id = R.id.etCode;
        SeparatedEditText etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode == null) {
            break missingId;
        }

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

        id = R.id.iv_image_logo;
        MateImageView ivImageLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivImageLogo == null) {
            break missingId;
        }

        id = R.id.pb_loading;
        ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbLoading == null) {
            break missingId;
        }

        id = R.id.pswLayout;
        LinearLayout pswLayout = ViewBindings.findChildViewById(rootView, id);
        if (pswLayout == null) {
            break missingId;
        }

        id = R.id.rlConfirm;
        ConstraintLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
        if (rlConfirm == null) {
            break missingId;
        }

        id = R.id.tvCodeFalse;
        TextView tvCodeFalse = ViewBindings.findChildViewById(rootView, id);
        if (tvCodeFalse == null) {
            break missingId;
        }

        id = R.id.tvConfirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            break missingId;
        }

        id = R.id.tvFeedBack;
        TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
        if (tvFeedBack == null) {
            break missingId;
        }

        id = R.id.tvPhoneTip;
        TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
        if (tvPhoneTip == null) {
            break missingId;
        }

        // The cast requires the tree's top view to be a ConstraintLayout; any other root type
        // fails here with ClassCastException rather than through the missing-id path.
        return new CLgActCodeValidBinding((ConstraintLayout) rootView, etCode, ivBack, ivBackground,
                ivImageLogo, pbLoading, pswLayout, rlConfirm, tvCodeFalse, tvConfirm, tvFeedBack,
                tvPhoneTip);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
