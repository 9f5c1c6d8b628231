/*
 * Gives typed access to the c_vp_fragment_online_users layout: a ConstraintLayout root containing
 * a SwipeRefreshLayout and a RecyclerView. inflate builds the tree and passes it to bind. bind
 * finds the two children in a fixed order and throws NullPointerException naming the first id it
 * cannot find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentOnlineUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBannedUsers;

    /**
     * Private, so bind is the only path to an instance.
     */
    private CVpFragmentOnlineUsersBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvBannedUsers) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvBannedUsers = rvBannedUsers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the same bind path serves both cases. The explicit
        // addView below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_online_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentOnlineUsersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is updated before each lookup, so a break leaves it holding the first missing view.
        // For example, if only rvBannedUsers is absent, id is rvBannedUsers when the block exits.
        missingId: {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvBannedUsers;
            RecyclerView rvBannedUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvBannedUsers == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpFragmentOnlineUsersBinding((ConstraintLayout) rootView, refreshLayout,
                    rvBannedUsers);
        }
        // Converts the int id into its resource name so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
