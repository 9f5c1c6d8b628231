/*
 * Wraps the c_usr_fragment_user_follow_group layout, a SwipeRefreshLayout root around a
 * RecyclerView. inflate passes the new tree to bind. bind finds the list by R.id.list and reuses
 * the root as refreshLayout. If the list is absent it throws a NullPointerException that names
 * that id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrFragmentUserFollowGroupBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final RecyclerView list;
    /**
     * Same object as the root, set by a cast in bind rather than by a lookup.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CUsrFragmentUserFollowGroupBinding(@NonNull SwipeRefreshLayout rootView,
                                               @NonNull RecyclerView list,
                                               @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentUserFollowGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUserFollowGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; if attaching is requested, addView does it
        // after inflation and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_fragment_user_follow_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUserFollowGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required view that is missing.
        int id;
        // With a single lookup, a break can only mean R.id.list was not found under the root.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a SwipeRefreshLayout.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new CUsrFragmentUserFollowGroupBinding((SwipeRefreshLayout) rootView, list,
                    refreshLayout);
        }
        // Resolves the id to its resource name so the message shows the view's name rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
