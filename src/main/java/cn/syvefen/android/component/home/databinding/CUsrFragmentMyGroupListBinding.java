/*
 * Wraps the c_usr_fragment_my_group_list layout, whose root is a SwipeRefreshLayout holding a
 * header text, a list, a scroll view, a button and the button's container. inflate builds the tree
 * and passes it to bind. bind finds the five children by id in a fixed order, reuses the root
 * itself as refreshLayout, and builds the binding only if every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrFragmentMyGroupListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final TextView headerEmpty;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView refreshEmpty;
    /**
     * Filled with the root cast to SwipeRefreshLayout, so it is the same object getRoot() returns.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Bound from R.id.tv_btn; btnContainer below comes from R.id.tv_btn_container.
     */
    @NonNull
    public final TextView btn;
    @NonNull
    public final FrameLayout btnContainer;

    private CUsrFragmentMyGroupListBinding(@NonNull SwipeRefreshLayout rootView,
                                           @NonNull TextView headerEmpty, @NonNull RecyclerView list,
                                           @NonNull NestedScrollView refreshEmpty,
                                           @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView btn,
                                           @NonNull FrameLayout btnContainer) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
        this.list = list;
        this.refreshEmpty = refreshEmpty;
        this.refreshLayout = refreshLayout;
        this.btn = btn;
        this.btnContainer = btnContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; attaching happens through addView,
        // which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.c_usr_fragment_my_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentMyGroupListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before every lookup, so after a break it names the failing view. With
        // header_empty and tv_btn both absent, header_empty is reported because it is checked
        // first.
        missingId: {
            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_empty;
            NestedScrollView refreshEmpty = ViewBindings.findChildViewById(rootView, id);
            if (refreshEmpty == null) {
                break missingId;
            }

            // Cast rather than looked up, and placed between lookups, so a root that is not a
            // SwipeRefreshLayout throws ClassCastException before tv_btn is ever checked.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tv_btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.tv_btn_container;
            FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded.
            return new CUsrFragmentMyGroupListBinding((SwipeRefreshLayout) rootView, headerEmpty, list,
                    refreshEmpty, refreshLayout, btn, btnContainer);
        }
        // The resource name, not the raw integer, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
