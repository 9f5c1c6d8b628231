/*
 * Wraps the item_thumb layout: a FrameLayout root holding two ImageViews, mask and thumb, which
 * bind resolves after either inflate overload builds the tree. The rootLayout field is the root
 * itself, so it and getRoot refer to one object.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class ItemThumbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView mask;

    @NonNull
    public final ImageView thumb;

    /**
     * Same FrameLayout as rootView, not a separate child; bind fills both from one cast.
     */
    @NonNull
    public final FrameLayout rootLayout;

    private ItemThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView mask,
            @NonNull ImageView thumb, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.mask = mask;
        this.thumb = thumb;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; attaching happens below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThumbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so a break leaves the id of the first missing view,
            // checked in the order mask then thumb.
            id = R.id.mask;
            ImageView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            // No lookup is done for the root: the passed view is cast directly, and a root of
            // another type throws ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new ItemThumbBinding(rootLayout, mask, thumb, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
