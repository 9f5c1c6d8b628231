/*
 * Binds the c_ct_fragment_ai_list layout, whose ConstraintLayout root holds one required
 * RecyclerView with the rvAiList id. The inflate methods build that layout and pass it to bind,
 * which returns a binding or throws if the list is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFragmentAiListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvAiList;

    private CCtFragmentAiListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.rvAiList = recyclerView;
    }

    @NonNull
    public static CCtFragmentAiListBinding bind(@NonNull View view) {
        // With a single required view there is no id variable: the same constant is used for the
        // lookup and for the error message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvAiList);
        if (recyclerView != null) {
            // The view passed to bind is itself the root, so it must be a ConstraintLayout or the
            // cast fails.
            return new CCtFragmentAiListBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvAiList)));
    }

    @NonNull
    public static CCtFragmentAiListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CCtFragmentAiListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater does not attach the view. Attaching is done below only when requested, so
        // viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.c_ct_fragment_ai_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
