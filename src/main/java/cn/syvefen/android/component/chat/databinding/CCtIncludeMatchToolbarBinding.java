/*
 * Binds a toolbar layout rooted in a RelativeLayout with a back icon and a title text. bind
 * requires ivBack and tvTitle in that order and throws a NullPointerException naming the first
 * absent one. inflate creates the layout detached, optionally adds it to a parent, and binds it.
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

public final class CCtIncludeMatchToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView tvTitle;

    private CCtIncludeMatchToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.toolbarLayout = toolbarLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtIncludeMatchToolbarBinding bind(@NonNull View view) {
        int id = R.id.ivBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast sits after the ivBack check, so a wrong root type is only hit once ivBack
            // exists. The constructor casts view again, so rootView and toolbarLayout end up as
            // the same object.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            id = R.id.tvTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CCtIncludeMatchToolbarBinding((RelativeLayout) view, imageView, relativeLayout, textView);
            }
        }
        // Example: if ivBack is found but tvTitle is not, id still holds R.id.tvTitle and the
        // message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtIncludeMatchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIncludeMatchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As with the other bindings, attachToParent true with a null parent fails at addView.
        View inflate = inflater.inflate(R.layout.c_ct_include_match_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
