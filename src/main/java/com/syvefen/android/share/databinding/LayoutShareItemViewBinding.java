/*
 * Binds the layout_share_item_view layout by inflating it straight into a parent the caller
 * supplies, then binding that parent. The parent becomes this binding's root, so the icon and
 * title are looked up among the parent's descendants. This form has no inflate overload without a
 * parent.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class LayoutShareItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private LayoutShareItemViewBinding(@NonNull View rootView, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent passed to inflate, or the view passed to bind, not a view created
        // from this layout.
        return this.rootView;
    }

    /**
     * inflate(resource, parent) attaches the inflated views to parent and returns parent, which is
     * why bind receives parent rather than the result.
     */
    @NonNull
    public static LayoutShareItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is checked despite the @NonNull annotation, so a null parent fails here with the
        // message parent before the inflater is reached.
        if (parent != null) {
            inflater.inflate(R.layout.layout_share_item_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutShareItemViewBinding bind(@NonNull View rootView) {
        // Looks up iv_icon first, then tv_title, with id tracking the current one. If only
        // tv_title is absent, id ends at R.id.tv_title and the message names it.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // rootView is stored as a plain View with no cast, so any parent type is accepted.
                return new LayoutShareItemViewBinding(rootView, ivIcon, tvTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
