/*
 * Wraps the c_ct_dialog_theme layout and keeps direct references to its image and two text views,
 * so callers avoid repeated id lookups. Both inflate overloads end in bind, which resolves the
 * children under the root and builds the binding. bind can also be called on its own with a view
 * inflated elsewhere.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtDialogThemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.c_ct_bg_theme_dialog. The constructor sets all three child fields once and
     * they are never reassigned.
     */
    @NonNull
    public final ImageView bgThemeDialog;

    @NonNull
    public final TextView themeDialogClose;

    @NonNull
    public final TextView themeDialogNoClose;

    private CCtDialogThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgThemeDialog,
            @NonNull TextView themeDialogClose, @NonNull TextView themeDialogNoClose) {
        this.rootView = rootView;
        this.bgThemeDialog = bgThemeDialog;
        this.themeDialogClose = themeDialogClose;
        this.themeDialogNoClose = themeDialogNoClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params for that container, but attachment
        // is always off here and done by hand below, so bind gets the same root either way. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.c_ct_bg_theme_dialog;
            ImageView bgThemeDialog = ViewBindings.findChildViewById(rootView, id);
            if (bgThemeDialog == null) {
                break missingId;
            }

            id = R.id.c_ct_theme_dialog_close;
            TextView themeDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (themeDialogClose == null) {
                break missingId;
            }

            id = R.id.c_ct_theme_dialog_no_close;
            TextView themeDialogNoClose = ViewBindings.findChildViewById(rootView, id);
            if (themeDialogNoClose == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here.
            return new CCtDialogThemeBinding((ConstraintLayout) rootView, bgThemeDialog, themeDialogClose, themeDialogNoClose);
        }
        // id still holds the lookup that failed. For example, if only c_ct_bg_theme_dialog was
        // found, the message names the full resource name ending in id/c_ct_theme_dialog_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
