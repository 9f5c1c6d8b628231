/*
 * Binds the item_view_app_guide layout, a LinearLayout root with two required children: an
 * ImageView under ID close and a TextView under ID text. inflate builds the tree and bind checks
 * both IDs before constructing the instance. If either is absent, bind throws an exception naming
 * that ID.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class ItemViewAppGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Filled from ID close, not closeIcon.
     */
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView textView;

    private ItemViewAppGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
                                    @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.closeIcon = closeView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemViewAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewAppGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the new root is returned for bind; parent, if any,
        // only supplies LayoutParams.
        View view = inflater.inflate(R.layout.item_view_app_guide, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemViewAppGuideBinding bind(@NonNull View rootView) {
        // close is checked first. If it is missing, text is never looked up and the message names
        // close.
        int id = R.id.close;
        ImageView closeView = ViewBindings.findChildViewById(rootView, id);
        if (closeView != null) {
            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new ItemViewAppGuideBinding((LinearLayout) rootView, closeView, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
