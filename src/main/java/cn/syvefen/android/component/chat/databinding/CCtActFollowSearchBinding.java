/*
 * Binds a search screen whose root is a FrameLayout holding a RecyclerView list, a
 * CommonSearchView and a TextView shown for empty results. The inflate methods end in bind, which
 * finds the three children in order. bind builds the binding only if all three are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

public final class CCtActFollowSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final TextView tvSearchEmpty;

    private CCtActFollowSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView followList, @NonNull CommonSearchView searchLayout, @NonNull TextView tvSearchEmpty) {
        this.rootView = rootView;
        this.followList = followList;
        this.searchLayout = searchLayout;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFollowSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFollowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, but without attaching, so the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(R.layout.c_ct_act_follow_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFollowSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is updated before each search so that a break leaves the failing id; follow_list is
        // checked first and wins if several are missing.
        missingId: {
            id = R.id.follow_list;
            RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            // The search is bounded by this rootView, so a view with the same id in another
            // inflated layout is never returned here.
            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException at this cast.
            return new CCtActFollowSearchBinding((FrameLayout) rootView, followList, searchLayout,
                    tvSearchEmpty);
        }
        // Reports the missing view by its full resource name, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
