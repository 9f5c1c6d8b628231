/*
 * Binds the group-square screen: a ConstraintLayout holding a create-group button area, a list
 * inside a SwipeRefreshLayout, an included title bar and a create-group label. bind walks five
 * lookups in order. For the title bar it wraps the found view in its own
 * CCtLayoutTitlebarSelectFriendBinding, so topBar exposes that layout's widgets rather than a
 * plain View. Every path to an instance passes through bind's checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraGroupSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout flCreateGroup;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Nested binding for the included title bar, built from the view found under R.id.top_bar.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvCreateGroup;

    private CCtFraGroupSquareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCreateGroup, @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvCreateGroup) {
        this.rootLayout = rootView;
        this.flCreateGroup = flCreateGroup;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.tvCreateGroup = tvCreateGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraGroupSquareBinding bind(@NonNull View view) {
        int id;
        FrameLayout flCreateGroup = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flCreateGroup);
        if (flCreateGroup != null) {
            RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleView);
            if (recycleView != null) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                if (refreshLayout != null) {
                    // Looked up as a plain View because it is handed to the nested binding's bind
                    // rather than cast. A null here records R.id.top_bar as missing.
                    View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
                    if (topBarView != null) {
                        // The title bar is bound before tvCreateGroup is searched, so any failure
                        // inside the nested bind surfaces before a missing tvCreateGroup would be
                        // reported.
                        CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
                        TextView tvCreateGroup = (TextView) ViewBindings.findChildViewById(view, R.id.tvCreateGroup);
                        if (tvCreateGroup != null) {
                            return new CCtFraGroupSquareBinding((ConstraintLayout) view, flCreateGroup, recycleView, refreshLayout, topBar, tvCreateGroup);
                        }
                        id = R.id.tvCreateGroup;
                    } else {
                        id = R.id.top_bar;
                    }
                } else {
                    id = R.id.refreshLayout;
                }
            } else {
                id = R.id.recycleView;
            }
        } else {
            id = R.id.flCreateGroup;
        }
        // Example: with flCreateGroup and recycleView present but refreshLayout absent, id is
        // R.id.refreshLayout and the message names that resource; the title bar and label are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraGroupSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root itself, not the
        // parent.
        View root = inflater.inflate(R.layout.c_ct_fra_group_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
