/*
 * Wraps the c_usr_fragment_user_follow_new layout, a SwipeRefreshLayout root that holds a
 * RecyclerView found by R.id.list. inflate builds the tree and hands the root to bind. bind stores
 * the root both as getRoot() and as refreshLayout, and stores the list. A missing list ends in a
 * NullPointerException that names its id.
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

public final class CUsrFragmentUserFollowNewBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final RecyclerView list;
    /**
     * Not found by id; bind assigns the root cast to SwipeRefreshLayout, so both references point
     * to one view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CUsrFragmentUserFollowNewBinding(@NonNull SwipeRefreshLayout rootView,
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
    public static CUsrFragmentUserFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUserFollowNewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attachment so bind sees the layout's own root; the parent only shapes
        // layout params, and addView attaches later when asked.
        View root = inflater.inflate(R.layout.c_usr_fragment_user_follow_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUserFollowNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required view that is missing.
        int id;
        // Only R.id.list is looked up, so that is the only id a break can report.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException instead of the
            // NullPointerException below.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new CUsrFragmentUserFollowNewBinding((SwipeRefreshLayout) rootView, list,
                    refreshLayout);
        }
        // The name comes from the root's Resources, so the id must belong to them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
