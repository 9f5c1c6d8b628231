/*
 * Wraps the c_ct_layout_drainage_notice layout, a RelativeLayout root with two ImageViews (close,
 * icon) and a TextView (text), exposed as final fields. Each inflate overload inflates the layout
 * and passes its root to bind. bind looks up the three children in order and returns a binding
 * only when all are found; otherwise it throws, naming the failing id. getRoot returns the root
 * that was bound.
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

public final class CCtLayoutDrainageNoticeBinding implements ViewBinding {

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView icon;

    /**
     * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    private CCtLayoutDrainageNoticeBinding(@NonNull RelativeLayout view, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = view;
        this.close = imageView;
        this.icon = imageView2;
        this.text = textView;
    }

    @NonNull
    public static CCtLayoutDrainageNoticeBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If close is found but icon is not, id equals R.id.icon
        // at the throw, and text is never searched.
        int id = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The RelativeLayout cast happens after every child is found, so a root of
                    // another type passes all three lookups before failing with
                    // ClassCastException.
                    return new CCtLayoutDrainageNoticeBinding((RelativeLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutDrainageNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutDrainageNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a parent and false, the parent supplies layout params without the view being added.
        // The manual add below runs before bind and needs a non-null viewGroup when attachToParent
        // is true.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_drainage_notice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
