/*
 * Wraps the c_ct_view_text_link_no_image view, a RelativeLayout root with two TextViews and no
 * image child. inflate builds the tree and delegates to bind. bind finds text and text_link by ID,
 * then fills the final fields. A missing child throws a NullPointerException that names it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewTextLinkNoImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView textLink;

    private CCtViewTextLinkNoImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
            @NonNull TextView textLink) {
        this.rootView = rootView;
        this.text = text;
        this.textLink = textLink;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTextLinkNoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTextLinkNoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when given. The addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_text_link_no_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTextLinkNoImageBinding bind(@NonNull View rootView) {
        int id;
        // Order is text, then text_link. id is set before each search, so a break carries the
        // failing ID to the message below.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text_link;
            TextView textLink = ViewBindings.findChildViewById(rootView, id);
            if (textLink == null) {
                break missingId;
            }

            // Cast after both lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only once both children exist.
            return new CCtViewTextLinkNoImageBinding((RelativeLayout) rootView, text, textLink);
        }
        // Example: if only text_link is absent, the message ends with its full
        // package:id/text_link resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
