/*
 * Wraps the dialog_password_tip layout so callers reach its title and confirm text views through
 * typed fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds both children by id and then builds the binding. bind can
 * also wrap a tree inflated elsewhere. A missing child stops binding with a NullPointerException
 * naming that id, so a returned binding has every field set.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogPasswordTipBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it as a RelativeLayout rather
     * than a plain View.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private DialogPasswordTipBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPasswordTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, and a given parent only supplies layout params.
        // Attaching is the separate step below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_password_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if tv_confirm is found but tv_title is not, id still holds R.id.tv_title when
        // the break runs, and the exception names that entry.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogPasswordTipBinding((RelativeLayout) rootView, tvConfirm, tvTitle);
        }
        // getResourceName gives the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
