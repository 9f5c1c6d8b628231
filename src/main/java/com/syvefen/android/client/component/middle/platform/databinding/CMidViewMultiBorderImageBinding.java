/*
 * Binds two image views, a border ImageView and a MultiShapeImageView, that the layout places
 * directly into a caller-supplied parent, so the binding's root is that parent rather than a view
 * of its own. inflate requires a parent, attaches the layout's content to it and binds over it.
 * bind then finds both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.MultiShapeImageView;


public final class CMidViewMultiBorderImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final MultiShapeImageView ivShapeImage;

    private CMidViewMultiBorderImageBinding(@NonNull View rootView, @NonNull ImageView ivBorder,
            @NonNull MultiShapeImageView ivShapeImage) {
        this.rootView = rootView;
        this.ivBorder = ivBorder;
        this.ivShapeImage = ivShapeImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CMidViewMultiBorderImageBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the @NonNull contract at run time, failing with the message parent before the
        // inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, so each call adds the layout's views to it
        // again.
        inflater.inflate(R.layout.c_mid_view_multi_border_image, parent);
        // Binds over parent, not an inflated view, so getRoot returns the caller's container.
        return bind(parent);
    }

    @NonNull
    public static CMidViewMultiBorderImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivBorder;
            ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.ivShapeImage;
            MultiShapeImageView ivShapeImage = ViewBindings.findChildViewById(rootView, id);
            if (ivShapeImage == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as View; only the two children are
            // required.
            return new CMidViewMultiBorderImageBinding(rootView, ivBorder, ivShapeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
