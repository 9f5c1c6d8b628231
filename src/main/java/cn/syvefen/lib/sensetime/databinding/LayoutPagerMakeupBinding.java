/*
 * Wraps the makeup pager layout, whose root is itself a RecyclerView, so one view serves as both
 * root and makeupList. Both inflate overloads end in bind, which callers can also use on a view
 * inflated elsewhere.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LayoutPagerMakeupBinding implements ViewBinding {
    @NonNull
    private final RecyclerView root;

    @NonNull
    public final RecyclerView makeupList;

    private LayoutPagerMakeupBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView makeupList) {
        this.root = rootView;
        this.makeupList = makeupList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static LayoutPagerMakeupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only layout params here; attaching is done by hand below, so passing
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_pager_makeup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPagerMakeupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rootView2 = (RecyclerView) rootView;
        // makeupList is the same object as root, so no child lookup is needed; the cast above
        // throws ClassCastException if the view is not a RecyclerView.
        RecyclerView makeupList = rootView2;
        return new LayoutPagerMakeupBinding(rootView2, makeupList);
    }
}
