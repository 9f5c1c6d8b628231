/*
 * Holds the two views of one comment-permission row, found under the inflated or given root. Both
 * inflate methods end in bind, which looks up tv_title and iv_select and builds the instance only
 * when both exist. Otherwise bind throws a NullPointerException naming the missing id.
 */
package com.syvefen.android.share.databinding;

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

import com.syvefen.android.share.R;

/**
 * Binding for item_post_comment_authority_layout: one row of the comment-permission dialog, its
 * title and the check mark of the chosen row.
 */
public final class ItemPostCommentAuthorityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSelect;

    private ItemPostCommentAuthorityLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostCommentAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostCommentAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the root is added below by addView only when attachToParent
        // is set. The parent is still passed so the row's layout_ attributes become layout params,
        // and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_post_comment_authority_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostCommentAuthorityLayoutBinding bind(@NonNull View rootView) {
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
        if (tvTitle == null || ivSelect == null) {
            // When both views are missing, tv_title is the one reported, because the check tests
            // tvTitle first.
            String missingId = rootView.getResources().getResourceName(tvTitle == null ? R.id.tv_title : R.id.iv_select);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root tag to be a LinearLayout; any other root class
        // throws ClassCastException here.
        return new ItemPostCommentAuthorityLayoutBinding((LinearLayout) rootView, tvTitle, ivSelect);
    }
}
