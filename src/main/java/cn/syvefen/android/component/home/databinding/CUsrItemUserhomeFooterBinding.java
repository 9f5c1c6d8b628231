/*
 * Binds layout c_usr_item_userhome_footer, a ConstraintLayout with two required children: an
 * ImageView and a plain View. inflate creates the tree and hands it to bind. bind finds each child
 * by id and either returns the binding or throws an exception naming the first absent id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrItemUserhomeFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from id iv_pic, not from an id named picture. Renaming that id in the layout requires
     * changing bind as well.
     */
    @NonNull
    public final ImageView picture;

    /**
     * Typed as plain View, so only View methods such as click listeners or visibility apply
     * without a cast.
     */
    @NonNull
    public final View viewClose;

    private CUsrItemUserhomeFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView picture, @NonNull View viewClose) {
        this.rootView = rootView;
        this.picture = picture;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent here sizes the root for it without adding it. The addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_item_userhome_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserhomeFooterBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        // The two lookups run in order: iv_pic first, then view_close. A break leaves id on
        // whichever lookup failed.
        missingId: {
            id = R.id.iv_pic;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.view_close;
            View viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CUsrItemUserhomeFooterBinding((ConstraintLayout) rootView, picture, viewClose);
        }
        // For example, with iv_pic present but view_close absent, id equals R.id.view_close, and
        // its resource name is placed in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
