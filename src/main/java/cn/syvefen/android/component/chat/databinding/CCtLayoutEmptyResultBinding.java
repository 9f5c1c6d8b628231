/*
 * Wraps the c_ct_layout_empty_result layout, a RelativeLayout root with one ImageView and one
 * TextView, exposed as final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind requires both children, throws naming the first one it cannot find, and otherwise
 * returns a binding whose getRoot is that root.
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

public final class CCtLayoutEmptyResultBinding implements ViewBinding {

    /**
     * Typed ImageView despite its name, because bind casts the view found under rl_empty to
     * ImageView; that id must sit on an ImageView or the cast throws ClassCastException.
     */
    @NonNull
    public final ImageView rlEmpty;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    private CCtLayoutEmptyResultBinding(@NonNull RelativeLayout view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = view;
        this.rlEmpty = imageView;
        this.tvEmpty = textView;
    }

    @NonNull
    public static CCtLayoutEmptyResultBinding bind(@NonNull View view) {
        // If rl_empty is missing, id still holds it at the throw, so the message names rl_empty
        // and tv_empty is never looked up.
        int id = R.id.rl_empty;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_empty;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast to RelativeLayout only here, after both lookups succeed.
                return new CCtLayoutEmptyResultBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutEmptyResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutEmptyResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout params only. The view is added by hand before binding, so
        // attachToParent true needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_empty_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
