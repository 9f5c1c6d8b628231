/*
 * Wraps the c_ct_view_text_link_new view, a RelativeLayout root with an ImageView and a TextView.
 * inflate creates the tree, optionally attaches it, and calls bind. bind resolves both children by
 * ID and builds the holder. If either is absent, it throws a NullPointerException naming the first
 * missing ID.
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

public final class CCtViewTextLinkNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final TextView text;

    private CCtViewTextLinkNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTextLinkNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTextLinkNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Attaching is done by addView below, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.c_ct_view_text_link_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTextLinkNewBinding bind(@NonNull View rootView) {
        int id;
        // Checks img_head before text. id holds whichever lookup failed when a break exits the
        // block.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root that is not a RelativeLayout throws
            // ClassCastException here.
            return new CCtViewTextLinkNewBinding((RelativeLayout) rootView, imgHead, text);
        }
        // getResourceName turns the failing int id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
