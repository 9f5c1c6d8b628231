/*
 * Binds a tag-list item layout whose LinearLayout root contains a cover image and two text views,
 * one found under tvNums and one under tvTitle. The inflate overloads inflate the layout and hand
 * it to bind, which resolves the children in the order cover, nums, title. The root is kept twice,
 * as rootView for getRoot and as the public layout field.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrUserhomeTaglistItemAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView numsText;

    @NonNull
    public final TextView titleText;

    private CUsrUserhomeTaglistItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull ImageView coverImage, @NonNull TextView numsText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.layout = layout;
        this.coverImage = coverImage;
        this.numsText = numsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added to parent separately when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_userhome_taglist_item_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeTaglistItemAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with the missing-view message.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.ivCover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tvNums;
            TextView numsText = ViewBindings.findChildViewById(rootView, id);
            if (numsText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CUsrUserhomeTaglistItemAdapterBinding(root, root, coverImage, numsText, titleText);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // it holds tvNums when the cover was found but the count view was not, and the exception
        // carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
