/*
 * Binds a layout whose ConstraintLayout root holds one RecyclerView, exposed as actionList. The
 * root is exposed as both rootView and container. inflate creates the view tree and delegates to
 * bind. bind fails with NullPointerException naming c_ct_rec_action_list if that RecyclerView
 * cannot be found.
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

public final class CCtLayoutInputReply4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView actionList;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Private, reached only from bind after the RecyclerView lookup succeeds.
     */
    private CCtLayoutInputReply4Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView actionList, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.actionList = actionList;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutInputReply4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReply4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, then added to parent only on request. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReply4Binding bind(@NonNull View rootView) {
        // The only required child. Since id never changes, a failure always reports
        // c_ct_rec_action_list.
        int id = R.id.c_ct_rec_action_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The cast runs only after the lookup succeeds, so a missing child is reported before
            // a wrong root type would be.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            return new CCtLayoutInputReply4Binding(constraintLayout, recyclerView, constraintLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
