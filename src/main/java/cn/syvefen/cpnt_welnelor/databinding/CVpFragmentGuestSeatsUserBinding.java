/*
 * Binds the c_vp_fragment_guest_seats_user layout to typed fields, including a nested binding for
 * the included itemGift layout. inflate creates the view tree and calls bind, which finds each
 * required child by id in a fixed order. bind builds the nested CVpItemMatchUserBinding as soon as
 * its view is found and throws on the first id that is missing. When all views are present it
 * returns an unchanging holder whose getRoot is the ConstraintLayout root.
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

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentGuestSeatsUserBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final CommonEmptyView emptyView;
@NonNull
public final FrameLayout flApplyGuestSeat;
/**
 * Holds a binding rather than a view, so code reaches the included layout's children through this
 * object.
 */
@NonNull
public final CVpItemMatchUserBinding itemGift;
@NonNull
public final SwipeRefreshLayout refreshLayout;
@NonNull
public final RecyclerView rvBannedUsers;
@NonNull
public final TextView tvApplyGuestSeat;

private CVpFragmentGuestSeatsUserBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull CommonEmptyView emptyView,
                                         @NonNull FrameLayout flApplyGuestSeat,
                                         @NonNull CVpItemMatchUserBinding itemGift,
                                         @NonNull SwipeRefreshLayout refreshLayout,
                                         @NonNull RecyclerView rvBannedUsers,
                                         @NonNull TextView tvApplyGuestSeat) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flApplyGuestSeat = flApplyGuestSeat;
    this.itemGift = itemGift;
    this.refreshLayout = refreshLayout;
    this.rvBannedUsers = rvBannedUsers;
    this.tvApplyGuestSeat = tvApplyGuestSeat;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentGuestSeatsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CVpFragmentGuestSeatsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_guest_seats_user, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentGuestSeatsUserBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.emptyView;
        CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            break missingId;
        }

        id = R.id.flApplyGuestSeat;
        FrameLayout flApplyGuestSeat = ViewBindings.findChildViewById(rootView, id);
        if (flApplyGuestSeat == null) {
            break missingId;
        }

        id = R.id.itemGift;
        // Found as a plain View because it is then wrapped by CVpItemMatchUserBinding.bind instead
        // of being stored directly.
        View itemGift = ViewBindings.findChildViewById(rootView, id);
        if (itemGift == null) {
            break missingId;
        }
        // This call runs before refreshLayout, rvBannedUsers and tvApplyGuestSeat are looked up,
        // and its result is discarded if one of them turns out to be missing.
        CVpItemMatchUserBinding binditemGift = CVpItemMatchUserBinding.bind(itemGift);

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

        id = R.id.tvApplyGuestSeat;
        TextView tvApplyGuestSeat = ViewBindings.findChildViewById(rootView, id);
        if (tvApplyGuestSeat == null) {
            break missingId;
        }

        return new CVpFragmentGuestSeatsUserBinding((ConstraintLayout) rootView, emptyView,
                flApplyGuestSeat, binditemGift, refreshLayout, rvBannedUsers, tvApplyGuestSeat);
    }
    // For example, if emptyView, flApplyGuestSeat and itemGift are found but refreshLayout is not,
    // id is R.id.refreshLayout at the break and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
