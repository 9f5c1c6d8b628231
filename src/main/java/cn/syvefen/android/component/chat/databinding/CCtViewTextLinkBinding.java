/*
 * Wraps the c_ct_view_text_link view: a RelativeLayout root with an ImageView and two TextViews.
 * Each inflate overload creates the tree and hands it to bind. bind resolves the three children by
 * ID and constructs the holder with all final fields set. The first absent child causes a
 * NullPointerException naming its ID, and no partial instance is returned.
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

public final class CCtViewTextLinkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView textLink;

    private CCtViewTextLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
            @NonNull TextView text, @NonNull TextView textLink) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.text = text;
        this.textLink = textLink;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTextLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. Attachment happens through the addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_text_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTextLinkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run img_head, text, text_link, with id updated before each. Example: if text and
        // text_link are both absent, the message names only text.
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

            id = R.id.text_link;
            TextView textLink = ViewBindings.findChildViewById(rootView, id);
            if (textLink == null) {
                break missingId;
            }

            // All three children are non-null here. The root must be a RelativeLayout, or this
            // cast throws ClassCastException.
            return new CCtViewTextLinkBinding((RelativeLayout) rootView, imgHead, text, textLink);
        }
        // Uses the id left by the failing step to build a readable package:id/name message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
