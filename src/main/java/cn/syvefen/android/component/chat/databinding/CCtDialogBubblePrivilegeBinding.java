/*
 * Binds a bubble-style dialog layout: close and selection-background images, a RecyclerView of
 * bubbles, and four text views under a ConstraintLayout root. The inflate methods create the views
 * from the layout resource and pass the root to bind. bind looks up seven required children in a
 * fixed order and returns the holder only when every one is found. Because every field is final
 * and set once in the private constructor, code that holds the binding sees the same views for its
 * whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogBubblePrivilegeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView ivBubbleSelectBg;
    /**
     * RecyclerView looked up by ID; setting its adapter and layout manager is left to the caller,
     * since the binding only exposes it.
     */
    @NonNull
    public final RecyclerView rvBubble;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvImm;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogBubblePrivilegeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.imgClose = imageView;
        this.ivBubbleSelectBg = imageView2;
        this.rvBubble = recyclerView;
        this.tvDes = textView;
        this.tvImm = textView2;
        this.tvMore = textView3;
        this.tvTitle = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding bind(@NonNull View view) {
        // The lookups run in field order: imgClose, ivBubbleSelectBg, rvBubble, tvDes, tvImm,
        // tvMore, then tvTitle. id is updated before each search. For example, if tvMore is
        // missing, the first five lookups succeed, id holds tvMore when its search returns null,
        // and the thrown message names tvMore even if tvTitle is also absent.
        int id = R.id.imgClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivBubbleSelectBg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.rvBubble;
                // Each result is cast unchecked to its field type, so a layout that uses a
                // different widget class under one of these IDs throws ClassCastException rather
                // than the missing-view error.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tvDes;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvImm;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvMore;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.tvTitle;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a root that is not a ConstraintLayout fails here with
                                    // ClassCastException.
                                    return new CCtDialogBubblePrivilegeBinding((ConstraintLayout) view, imageView, imageView2, recyclerView, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends up here. getResourceName turns the last assigned ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogBubblePrivilegeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so a given parent only supplies layout params. Adding the
        // view to that parent is decided by the flag below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_bubble_privilege, viewGroup, false);
        // If attachToParent is true while viewGroup is null, addView throws NullPointerException,
        // so callers that attach must pass a parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
