/*
 * Maps the notify_post layout onto a LinearLayout root and five children: two ImageViews and three
 * TextViews. Callers either inflate a new tree, optionally attached to a parent, or bind an
 * existing one. Both routes run the same lookup in bind and end in the private constructor, which
 * fills every final field once.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NotifyPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvLogo;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private NotifyPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
                             @NonNull ImageView ivPic, @NonNull TextView tvLogo,
                             @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivPic = ivPic;
        this.tvLogo = tvLogo;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to resolve against. The
        // view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notify_post, parent, false);
        // Attaching after inflation, rather than through the inflater, keeps root as the layout's
        // top view instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyPostBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in a fixed order and stop at the first absent child. A tree missing both
        // iv_pic and tv_title reports iv_pic, because iv_pic is looked up second and tv_title
        // last.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_logo;
            TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            // The resource id keeps its mixed case, tv_subTitle, while the field is tvSubTitle. A
            // rename in the layout must be matched here, or R.id.tv_subTitle no longer compiles.
            id = R.id.tv_subTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new NotifyPostBinding((LinearLayout) rootView, ivLogo, ivPic, tvLogo, tvSubTitle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
