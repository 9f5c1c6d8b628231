/*
 * Binds the four child views of the activity_post_invisible_member_layout layout to typed fields
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks up each child
 * by ID and returns a binding only if all four are found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.square.R;

public final class ActivityPostInvisibleMemberLayoutBinding implements ViewBinding {
    /**
     * Top-level view, returned by getRoot; unlike the other bindings, no public field also holds
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view whose ID is ctlTitle, so the field name and the ID differ.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    private ActivityPostInvisibleMemberLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull RingLoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching is done by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_post_invisible_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding bind(@NonNull View rootView) {
        // Lookups run sorted by ID name, not field order, so ctlTitle is checked first and is the
        // first reported if absent.
        int id;
        missingId: {
            id = R.id.ctlTitle;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityPostInvisibleMemberLayoutBinding((ConstraintLayout) rootView, ivBack,
                    loadingView, recyclerView, titleLayout);
        }
        // Example: with loadingView absent, ctlTitle and ivBack passed, id holds R.id.loadingView,
        // and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
