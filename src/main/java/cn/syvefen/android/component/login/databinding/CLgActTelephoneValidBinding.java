/*
 * Holds typed references to the views of c_lg_act_telephone_valid, whose top view is a
 * RelativeLayout. inflate creates the tree and hands it to bind. bind checks nine children by id
 * in a fixed order and either builds the binding through the private constructor or throws naming
 * the first id not found. The root itself is not searched for; it is cast, then returned by
 * getRoot.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

/**
 * After construction the binding never changes; every public field is final and non-null.
 */
public final class CLgActTelephoneValidBinding implements ViewBinding {

@NonNull
private final RelativeLayout rootView;

@NonNull
public final EditText etCode;

@NonNull
public final EditText etPhone;

@NonNull
public final ImageView ivBack;

/**
 * Typed as a TextView, so callers set text on it, and its layout element must be a TextView or a
 * subclass.
 */
@NonNull
public final TextView ivValid;

@NonNull
public final RelativeLayout rlBack;

@NonNull
public final TextView tvCountryCode;

@NonNull
public final TextView tvFeedBack;

@NonNull
public final TextView tvGetCode;

@NonNull
public final TextView tvTip;

/**
 * etCode and etPhone share the type EditText and must stay in the order bind passes them, since a
 * swap would not be caught at compile time.
 */
private CLgActTelephoneValidBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
        @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull TextView ivValid,
        @NonNull RelativeLayout rlBack, @NonNull TextView tvCountryCode,
        @NonNull TextView tvFeedBack, @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivValid = ivValid;
    this.rlBack = rlBack;
    this.tvCountryCode = tvCountryCode;
    this.tvFeedBack = tvFeedBack;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static CLgActTelephoneValidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
}

@NonNull
public static CLgActTelephoneValidBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and addView below does the attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.c_lg_act_telephone_valid, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CLgActTelephoneValidBinding bind(@NonNull View rootView) {
    // Holds the last id tried so that a failed lookup can be reported by name after the block.
    int id;
    missingId:
    {
        id = R.id.etCode;
        EditText etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode == null) {
            break missingId;
        }

        id = R.id.etPhone;
        EditText etPhone = ViewBindings.findChildViewById(rootView, id);
        if (etPhone == null) {
            break missingId;
        }

        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            break missingId;
        }

        id = R.id.ivValid;
        TextView ivValid = ViewBindings.findChildViewById(rootView, id);
        if (ivValid == null) {
            break missingId;
        }

        id = R.id.rlBack;
        RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
        if (rlBack == null) {
            break missingId;
        }

        id = R.id.tvCountryCode;
        TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
        if (tvCountryCode == null) {
            break missingId;
        }

        id = R.id.tvFeedBack;
        TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
        if (tvFeedBack == null) {
            break missingId;
        }

        id = R.id.tvGetCode;
        TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
        if (tvGetCode == null) {
            break missingId;
        }

        id = R.id.tvTip;
        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
            break missingId;
        }

        // The cast requires a RelativeLayout at the top of the tree; otherwise it throws
        // ClassCastException.
        return new CLgActTelephoneValidBinding((RelativeLayout) rootView, etCode, etPhone, ivBack,
                ivValid, rlBack, tvCountryCode, tvFeedBack, tvGetCode, tvTip);
    }
    // Reached only through break. For example, if etPhone is absent the message names etPhone,
    // since etCode was found and the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
