/*
 * Binds the c_ct_single_post layout: inflate loads it, optionally adds it to a parent, and passes
 * the root to bind. bind casts the root to ConstraintLayout, then finds three ImageViews and three
 * TextViews by id in a fixed order. It builds the holder only when all six exist. The first
 * missing id is thrown as a NullPointerException naming it, so a partial binding is never
 * returned.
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

public final class CCtSinglePostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: it is the root view cast to ConstraintLayout, the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivPostCover;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLike;

    private CCtSinglePostBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivComment,
            @NonNull ImageView ivLike, @NonNull ImageView ivPostCover, @NonNull TextView tvComment,
            @NonNull TextView tvContent, @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.container = container;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivPostCover = ivPostCover;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtSinglePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view; the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtSinglePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create layout params for the root. Attaching
        // is done by hand below, so bind gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_single_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtSinglePostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException before any child id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is assigned before the lookup, so a break leaves the failing id in place for the
            // message below.
            id = R.id.ivComment;
            // findChildViewById returns a generic type. A view with this id that is not an
            // ImageView therefore fails with ClassCastException at this assignment rather than
            // returning null.
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivPostCover;
            ImageView ivPostCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPostCover == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            return new CCtSinglePostBinding((ConstraintLayout) rootView, container, ivComment, ivLike,
                    ivPostCover, tvComment, tvContent, tvLike);
        }
        // Reached only through a break, when id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
