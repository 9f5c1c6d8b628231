/*
 * Wraps the c_ct_view_share_chatbg view: a RelativeLayout root holding two ImageViews and a
 * TextView. inflate creates the tree and passes it to bind. bind finds each child by ID and
 * returns an instance only when all three exist. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtViewShareChatbgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSure;

    @NonNull
    public final TextView tvContent;

    private CCtViewShareChatbgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivSure, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSure = ivSure;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewShareChatbgBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewShareChatbgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. It is applied below with addView, and a
        // null parent would fail there when it is true.
        View root = inflater.inflate(R.layout.c_ct_view_share_chatbg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewShareChatbgBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search in the order ivClose, ivSure, tvContent. A break leaves the
        // failing ID for the message after the block.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSure;
            ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
            if (ivSure == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException here, after the ID checks.
            return new CCtViewShareChatbgBinding((RelativeLayout) rootView, ivClose, ivSure,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
