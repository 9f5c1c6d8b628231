/*
 * Binds the group-square search layout, whose only required child is a RecyclerView under a
 * LinearLayout root. The inflate overloads create the tree and call bind, which checks that single
 * child and builds the holder.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraGroupSquareSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;

    private CCtFraGroupSquareSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycleView) {
        this.rootLayout = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding bind(@NonNull View view) {
        // With only one child there is no id variable: the lookup either succeeds or the exception
        // names R.id.recycleView directly.
        RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleView);
        if (recycleView != null) {
            // Because the root is cast, a layout whose top element is not a LinearLayout throws
            // ClassCastException instead.
            return new CCtFraGroupSquareSearchBinding((LinearLayout) view, recycleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycleView)));
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps bind's argument as the layout
        // root. A true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.c_ct_fra_group_square_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
