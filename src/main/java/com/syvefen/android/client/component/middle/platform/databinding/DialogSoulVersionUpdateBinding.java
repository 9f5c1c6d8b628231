/*
 * Binds the dialog_soul_version_update layout, whose root is a LinearLayout, exposing an update
 * frame, a close image, and text views for the update content and the version. Both inflate
 * overloads route through bind, so freshly inflated trees and existing trees are checked the same
 * way. bind finds the four children by id in order and stops at the first one that is absent,
 * throwing a NullPointerException with its resource name. Otherwise it casts the root and returns
 * the filled binding.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogSoulVersionUpdateBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind. getRoot returns this narrower type instead
     * of View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout flUpdate;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvUpContent;

    @NonNull
    public final TextView tvVersion;

    private DialogSoulVersionUpdateBinding(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout flUpdate, @NonNull ImageView imgClose, @NonNull TextView tvUpContent,
            @NonNull TextView tvVersion) {
        this.rootLayout = rootLayout;
        this.flUpdate = flUpdate;
        this.imgClose = imgClose;
        this.tvUpContent = tvUpContent;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSoulVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root stands alone
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSoulVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout params. Attaching, if requested, is the
        // separate addView call, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_soul_version_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSoulVersionUpdateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Worked case: with fl_update and img_close found but tv_up_content missing, the break
        // leaves id at R.id.tv_up_content and tv_version is skipped.
        missingId: {
            id = R.id.fl_update;
            FrameLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
            if (flUpdate == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_up_content;
            TextView tvUpContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpContent == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new DialogSoulVersionUpdateBinding((LinearLayout) rootView, flUpdate, imgClose,
                    tvUpContent, tvVersion);
        }
        // Builds the failure message from the id left by the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
