/*
 * Gives the chat-room search-result screen typed handles to ten views. These are a content
 * FrameLayout, the search view, two ConstraintLayout Group helpers, a history container, a clear
 * icon, a discover list, a Flexbox history area and two section labels. inflate builds
 * R.layout.c_vp_activity_search_result_chat_room, optionally attaches it, and calls bind. bind
 * resolves every id in a fixed order and creates the binding only when all ten are found. The
 * first absent one aborts with a NullPointerException that carries its resource name. Each field
 * is assigned once in the private constructor and never changes.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.flexbox.FlexboxLayout;

public final class CVpActivitySearchResultChatRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CommonSearchView etSearchLayout;

    /**
     * A ConstraintLayout Group is a helper view, so setting its visibility applies to the views it
     * references. That is why the discover and history sections each have a Group field as well as
     * their own views.
     */
    @NonNull
    public final Group groupDiscover;

    @NonNull
    public final Group groupHistory;

    @NonNull
    public final ConstraintLayout historyContainer;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvDiscoverRecycler;

    /**
     * Held as a FlexboxLayout rather than a RecyclerView, so children are added to it directly
     * instead of through an adapter.
     */
    @NonNull
    public final FlexboxLayout rvHistoryBox;

    @NonNull
    public final TextView tvDiscover;

    @NonNull
    public final TextView tvHistory;

    /**
     * Private, so bind is the only path to an instance, and only after every argument was found
     * non-null.
     */
    private CVpActivitySearchResultChatRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull CommonSearchView etSearchLayout,
            @NonNull Group groupDiscover, @NonNull Group groupHistory,
            @NonNull ConstraintLayout historyContainer, @NonNull ImageView ivClear,
            @NonNull RecyclerView rvDiscoverRecycler, @NonNull FlexboxLayout rvHistoryBox,
            @NonNull TextView tvDiscover, @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.container = container;
        this.etSearchLayout = etSearchLayout;
        this.groupDiscover = groupDiscover;
        this.groupHistory = groupHistory;
        this.historyContainer = historyContainer;
        this.ivClear = ivClear;
        this.rvDiscoverRecycler = rvDiscoverRecycler;
        this.rvHistoryBox = rvHistoryBox;
        this.tvDiscover = tvDiscover;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root. Adding it to parent happens only when attachToParent
        // is true, and then parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.c_vp_activity_search_result_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each id is written to id before its lookup, so that whenever a break occurs, id
            // names the view just searched for.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.etSearchLayout;
            CommonSearchView etSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (etSearchLayout == null) {
                break missingId;
            }

            id = R.id.groupDiscover;
            // The Group helpers are looked up like any other child view, because Group extends
            // View and has its own id in the tree.
            Group groupDiscover = ViewBindings.findChildViewById(rootView, id);
            if (groupDiscover == null) {
                break missingId;
            }

            id = R.id.groupHistory;
            Group groupHistory = ViewBindings.findChildViewById(rootView, id);
            if (groupHistory == null) {
                break missingId;
            }

            id = R.id.historyContainer;
            ConstraintLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.rvDiscoverRecycler;
            RecyclerView rvDiscoverRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscoverRecycler == null) {
                break missingId;
            }

            // The id and the field share the rvHistoryBox name, but findChildViewById returns a
            // FlexboxLayout here. If the layout holds a different view type under this id, the
            // assignment throws ClassCastException rather than taking the missing-view path.
            id = R.id.rvHistoryBox;
            FlexboxLayout rvHistoryBox = ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryBox == null) {
                break missingId;
            }

            id = R.id.tvDiscover;
            TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscover == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // Reached only after all ten checks pass. The root is cast to ConstraintLayout, so a
            // layout with another root type throws ClassCastException here.
            return new CVpActivitySearchResultChatRoomBinding((ConstraintLayout) rootView, container,
                    etSearchLayout, groupDiscover, groupHistory, historyContainer, ivClear, rvDiscoverRecycler,
                    rvHistoryBox, tvDiscover, tvHistory);
        }
        // For example, if container and etSearchLayout exist but groupDiscover does not, the
        // message ends with the resource name of R.id.groupDiscover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
