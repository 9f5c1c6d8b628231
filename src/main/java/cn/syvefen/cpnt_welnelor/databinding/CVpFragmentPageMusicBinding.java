/*
 * Gives typed access to the c_vp_fragment_page_music layout, whose root is a SwipeRefreshLayout
 * wrapping a container, a loading view, a list, two text views and a spacer view. inflate builds
 * the tree and passes it to bind. bind looks up the six children in a fixed order, reuses the root
 * as the refresh layout, and throws naming the first missing id. getRoot and refreshLayout return
 * the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentPageMusicBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same object as rootView, so calling methods through refreshLayout or through
     * getRoot() affects one view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvCreateRoom;

    @NonNull
    public final TextView tvRandomRoom;

    @NonNull
    public final View viewSpace;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private CVpFragmentPageMusicBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView tvCreateRoom, @NonNull TextView tvRandomRoom,
            @NonNull View viewSpace) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCreateRoom = tvCreateRoom;
        this.tvRandomRoom = tvRandomRoom;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPageMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPageMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only determines LayoutParams. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_page_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPageMusicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each lookup first sets id, so a break leaves id naming the first missing view. For
        // example, with tv_create_room and viewSpace both gone, the message names tv_create_room.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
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

            // There is no lookup here, because the refresh layout is the root itself. id is not
            // changed, and a root of another type throws ClassCastException here instead of
            // NullPointerException.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // The fields tvCreateRoom and tvRandomRoom are filled from the snake_case ids
            // tv_create_room and tv_random_room.
            id = R.id.tv_create_room;
            TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tv_random_room;
            TextView tvRandomRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomRoom == null) {
                break missingId;
            }

            // Kept as a plain View, so any element type with this id satisfies the lookup.
            id = R.id.viewSpace;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. rootView and refreshLayout are passed the
            // same object.
            return new CVpFragmentPageMusicBinding((SwipeRefreshLayout) rootView, flContainer,
                    loadingView, recyclerView, refreshLayout, tvCreateRoom, tvRandomRoom,
                    viewSpace);
        }
        // getResourceName gives the full package:type/entry name of the id that caused the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
