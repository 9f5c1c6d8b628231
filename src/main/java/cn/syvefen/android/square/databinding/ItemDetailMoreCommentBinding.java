/*
 * Wraps the item_detail_more_comment layout so callers get typed handles to its ConstraintLayout
 * root, a TextView and a plain View. Both inflate overloads build the view tree and pass it to
 * bind, which resolves the two children once and stores them in final fields. bind can also be
 * called directly on a tree that was inflated elsewhere.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemDetailMoreCommentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View viewWrapper;

    private ItemDetailMoreCommentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.viewWrapper = view;
    }

    @NonNull
    public static ItemDetailMoreCommentBinding bind(@NonNull View view) {
        // The id variable is reassigned before each lookup, so on failure it names the child that
        // was missing. For example, if textView is found but viewWrapper is not, the exception
        // reports viewWrapper's resource name.
        int id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.viewWrapper;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type fails here with ClassCastException.
                return new ItemDetailMoreCommentBinding((ConstraintLayout) view, textView, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemDetailMoreCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDetailMoreCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated root rather than the
        // parent. That root is the view bind expects. A non-null viewGroup still supplies layout
        // params, and attaching is done by hand below, so viewGroup must be non-null whenever
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_detail_more_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
