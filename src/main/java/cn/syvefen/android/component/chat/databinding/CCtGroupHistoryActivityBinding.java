/*
 * Binds the c_ct_group_history_activity layout, a ConstraintLayout root with a cancel text, a
 * CommonEmptyView, a RecyclerView for the history list and a CommonSearchView. Every inflate path
 * ends in bind, which requires all four views before it returns a binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

public final class CCtGroupHistoryActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final CommonSearchView searchView;

    private CCtGroupHistoryActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelView, @NonNull CommonEmptyView emptyView,
            @NonNull RecyclerView historyRecyclerView, @NonNull CommonSearchView searchView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.emptyView = emptyView;
        this.historyRecyclerView = historyRecyclerView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether the root joins it is decided by
        // attachToParent afterwards, and a null parent must come with false.
        View root = inflater.inflate(R.layout.c_ct_group_history_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupHistoryActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cancelView, emptyView, historyRecyclerView, searchView, and the
        // first one that returns null stops the rest.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // The typed lookup assigns straight to CommonEmptyView, so a view of another type
            // under this id throws ClassCastException, not the missing-view error.
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.historyRecyclerView;
            RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The views are returned exactly as found; visibility between the empty view and the
            // list is not set here.
            return new CCtGroupHistoryActivityBinding((ConstraintLayout) rootView, cancelView,
                    emptyView, historyRecyclerView, searchView);
        }
        // Example: a layout lacking searchView passes the first three checks, leaves id at
        // R.id.searchView and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
