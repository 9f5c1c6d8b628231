/*
 * Binds the bubble row layout: a ConstraintLayout root with one image view and two text views.
 * inflate builds the tree and passes it to bind. bind looks up img_head, tv_content and tv_title
 * in that order and either returns the binding or throws, naming the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * A view binding for the {@code c_ct_row_bubble_explode} layout.
 */
@SuppressWarnings("unused")
public final class CCtRowBubbleExplodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Resolved from R.id.img_head; like the two text fields, it is non-null whenever an instance
     * exists.
     */
    @NonNull
    public final ImageView headImage;
    
    @NonNull
    public final TextView contentText;
    
    @NonNull
    public final TextView titleText;
    
    private CCtRowBubbleExplodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView headImage, @NonNull TextView contentText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.contentText = contentText;
        this.titleText = titleText;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRowBubbleExplodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRowBubbleExplodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root. Attaching is done
        // separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_bubble_explode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRowBubbleExplodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // If this lookup fails, id still equals R.id.img_head at the break, so the message
            // reports img_head even when the other two are also missing.
            id = R.id.img_head;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // three lookups.
            return new CCtRowBubbleExplodeBinding((ConstraintLayout) rootView, headImage, contentText,
                    titleText);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
