/*
 * Holds typed references into the notify_unread layout: a RelativeLayout root, one ImageView and
 * three TextViews. bind resolves the four children by id in a fixed order, and inflate only
 * creates the tree and hands it to bind. A child that cannot be found therefore surfaces as the
 * same NullPointerException whichever entry point was used.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NotifyUnreadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView notifierContent;

    @NonNull
    public final TextView tvToView;

    @NonNull
    public final TextView userName;

    private NotifyUnreadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
                               @NonNull TextView notifierContent, @NonNull TextView tvToView,
                               @NonNull TextView userName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.notifierContent = notifierContent;
        this.tvToView = tvToView;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyUnreadBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment. The caller adds getRoot() to a
        // container itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyUnreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notify_unread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyUnreadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.iv_avatar is the same constant used by other bindings in this package. The
            // lookup is scoped to this rootView, so it finds only this layout's view with that id.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.notifier_content;
            TextView notifierContent = ViewBindings.findChildViewById(rootView, id);
            if (notifierContent == null) {
                break missingId;
            }

            id = R.id.tv_to_view;
            TextView tvToView = ViewBindings.findChildViewById(rootView, id);
            if (tvToView == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Three of the four children are TextViews passed by position. Swapping
            // notifierContent, tvToView or userName here still compiles but wires the wrong view
            // to each field.
            return new NotifyUnreadBinding((RelativeLayout) rootView, ivAvatar, notifierContent,
                    tvToView, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, not the bare number, so
        // a log shows which view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
