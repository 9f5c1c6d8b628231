/*
 * Binds the four child views of the c_ct_group_preview_dialog_view layout to typed fields: two
 * image views, a text view and a plain View. inflate builds the layout and passes its root to
 * bind, and bind can also be called directly on an existing root. bind checks each id in turn and
 * throws on the first one it does not find. An instance is therefore only returned when every
 * field refers to a real view under the root.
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

public final class CCtGroupPreviewDialogViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView groupAvatar;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final ImageView groupPreviewBg;

    /**
     * Declared as plain View, so the layout may use any view type for the shadow id without
     * breaking bind.
     */
    @NonNull
    public final View shadow;

    private CCtGroupPreviewDialogViewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView groupAvatar, @NonNull TextView groupName,
                                             @NonNull ImageView groupPreviewBg, @NonNull View shadow) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.groupName = groupName;
        this.groupPreviewBg = groupPreviewBg;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not allowed to attach; parent is passed only so the root can get layout
        // params suited to that container.
        View root = inflater.inflate(R.layout.c_ct_group_preview_dialog_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // The order is group_avatar, group_name, group_preview_bg, shadow; a missing view stops
        // the search there, and id keeps that view's id for the error below.
        missingId:
        {
            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.group_preview_bg;
            ImageView groupPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (groupPreviewBg == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            // Every child was found; this cast still throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new CCtGroupPreviewDialogViewBinding((ConstraintLayout) rootView, groupAvatar,
                    groupName, groupPreviewBg, shadow);
        }
        // Turns the integer id into its resource name so the message names the missing view; for
        // example, a layout without shadow reports shadow's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
