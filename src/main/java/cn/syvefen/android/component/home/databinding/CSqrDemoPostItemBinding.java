/*
 * Binds the c_sqr_demo_post_item layout, whose ConstraintLayout root holds one required TextView
 * found under the text_item ID. inflate builds the tree, and bind checks and casts that child
 * before constructing the holder.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CSqrDemoPostItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textItem;

    private CSqrDemoPostItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textItem) {
        this.rootLayout = rootLayout;
        this.textItem = textItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CSqrDemoPostItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqrDemoPostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root that bind needs. Attaching,
        // when requested, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sqr_demo_post_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqrDemoPostItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that, if text_item is absent, the break leaves it ready
        // for the error message below.
        missingId:
        {
            id = R.id.text_item;
            TextView textItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textItem == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CSqrDemoPostItemBinding((ConstraintLayout) rootView, textItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
