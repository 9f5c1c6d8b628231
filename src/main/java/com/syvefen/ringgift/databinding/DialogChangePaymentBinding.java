/*
 * Wraps the dialog_change_payment layout: inflate builds the view tree and passes its root to
 * bind, which finds three required children by ID, throws if any is absent, and returns an object
 * holding the ConstraintLayout root and final references to those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;

public final class DialogChangePaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RecyclerView channelInfoList;

    @NonNull
    public final TextView dialogTitle;

    private DialogChangePaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backIcon, @NonNull RecyclerView channelInfoList,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.channelInfoList = channelInfoList;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the inflater can build fitting layout params; attachToRoot
     * stays false and attachment, when asked, happens through addView, which needs a non-null
     * parent.
     */
    @NonNull
    public static DialogChangePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_change_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangePaymentBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still names the view not found;
        // if both back_icon and dialog_title are absent, back_icon is reported.
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.channel_info_list;
            RecyclerView channelInfoList = ViewBindings.findChildViewById(rootView, id);
            if (channelInfoList == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogChangePaymentBinding((ConstraintLayout) rootView, backIcon,
                    channelInfoList, dialogTitle);
        }
        // Labels and variables live in separate Java namespaces, so this local may reuse the label
        // name missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
