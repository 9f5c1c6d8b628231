/*
 * Binds the c_vp_fragment_voice_party_city_item layout, whose root is a ChatPageLayout, to seven
 * typed child fields. The inflate overloads inflate that resource and pass the tree to bind. bind
 * looks up ctl_create_room, flContainer, loadingView, recyclerView, refreshLayout, tv_create_room
 * and tv_create_room_tip in that order, and throws naming the first id not found. Only bind calls
 * the private constructor, so every field is set to a found view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentWelneLorCityItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ChatPageLayout there; getRoot returns it with that type.
     */
    @NonNull
    private final ChatPageLayout rootView;
    @NonNull
    public final ConstraintLayout ctlCreateRoom;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RingLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCreateRoom;
    @NonNull
    public final TextView tvCreateRoomTip;

    private CVpFragmentWelneLorCityItemBinding(@NonNull ChatPageLayout rootView,
            @NonNull ConstraintLayout ctlCreateRoom, @NonNull FrameLayout flContainer,
            @NonNull RingLoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvCreateRoom,
            @NonNull TextView tvCreateRoomTip) {
        this.rootView = rootView;
        this.ctlCreateRoom = ctlCreateRoom;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCreateRoom = tvCreateRoom;
        this.tvCreateRoomTip = tvCreateRoomTip;
    }

    /**
     * A lookup that returns null breaks out with id still set to that lookup's id. For example, if
     * ctl_create_room and flContainer exist but loadingView does not, the exception names
     * loadingView and no later id is checked.
     */
    @NonNull
    public static CVpFragmentWelneLorCityItemBinding bind(@NonNull View view) {
        // id of the view being looked up; reported if it is missing
        int id;
        missingId:
        {
            id = R.id.ctl_create_room;
            ConstraintLayout ctlCreateRoom = ViewBindings.findChildViewById(view, id);
            if (ctlCreateRoom == null) {
                break missingId;
            }
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(view, id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_create_room;
            TextView tvCreateRoom = ViewBindings.findChildViewById(view, id);
            if (tvCreateRoom == null) {
                break missingId;
            }
            id = R.id.tv_create_room_tip;
            TextView tvCreateRoomTip = ViewBindings.findChildViewById(view, id);
            if (tvCreateRoomTip == null) {
                break missingId;
            }
            // The root cast happens only after all seven children are found, so a root of another
            // type fails here with ClassCastException rather than with the missing-view message.
            return new CVpFragmentWelneLorCityItemBinding((ChatPageLayout) view, ctlCreateRoom, flContainer,
                    loadingView, recyclerView, refreshLayout, tvCreateRoom, tvCreateRoomTip);
        }
        // Reached only by a break, and id then holds the first id that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent is given, so the root's layout attributes are not turned into layout params at
     * inflate time.
     */
    @NonNull
    public static CVpFragmentWelneLorCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null. The view is added before bind runs, so a
     * missing child throws after the view is already in the parent.
     */
    @NonNull
    public static CVpFragmentWelneLorCityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.c_vp_fragment_voice_party_city_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
