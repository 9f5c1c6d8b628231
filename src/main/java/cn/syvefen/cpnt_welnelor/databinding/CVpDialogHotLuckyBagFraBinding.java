/*
 * Gives typed access to the views of c_vp_dialog_hot_lucky_bag_fra: an empty-state view, an inner
 * ConstraintLayout, a RecyclerView, a SwipeRefreshLayout and six text views. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up the ten required IDs in
 * order and throws on the first one that is absent. The returned binding therefore always has
 * every field filled, and its root is the layout's top view cast to ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CVpDialogHotLuckyBagFraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    /**
     * Bound from R.id.layoutUse; several fields here do not share their ID's name (listUser feeds
     * userList, tvBuy feeds buyText), so match fields to the XML by ID.
     */
    @NonNull
    public final ConstraintLayout useLayout;

    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView buyText;

    @NonNull
    public final TextView buyCount;

    @NonNull
    public final TextView canUseHotValue;

    @NonNull
    public final TextView exchange;

    @NonNull
    public final TextView firstBuy;

    @NonNull
    public final TextView userRecord;

    /**
     * Private so that instances exist only after bind has found every view; it assigns the
     * arguments as given, and their order must match the call in bind, where a swap between
     * same-typed TextViews would still compile.
     */
    private CVpDialogHotLuckyBagFraBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView,
            @NonNull ConstraintLayout useLayout, @NonNull RecyclerView userList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView buyText,
            @NonNull TextView buyCount, @NonNull TextView canUseHotValue, @NonNull TextView exchange,
            @NonNull TextView firstBuy, @NonNull TextView userRecord) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.useLayout = useLayout;
        this.userList = userList;
        this.refreshLayout = refreshLayout;
        this.buyText = buyText;
        this.buyCount = buyCount;
        this.canUseHotValue = canUseHotValue;
        this.exchange = exchange;
        this.firstBuy = firstBuy;
        this.userRecord = userRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root's layout_* attributes are not resolved against
     * any container and the view stays unattached.
     */
    @NonNull
    public static CVpDialogHotLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHotLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only lets the root's layout params be
        // built for it, and the explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.c_vp_dialog_hot_lucky_bag_fra, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHotLuckyBagFraBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed lookup it still holds the ID of the view
        // that was not found.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below, skipping the
        // remaining lookups. For example, if tvExchange is absent, the first seven views are
        // found, id is R.id.tvExchange at the break, and the exception names that resource.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layoutUse;
            ConstraintLayout useLayout = ViewBindings.findChildViewById(rootView, id);
            if (useLayout == null) {
                break missingId;
            }

            id = R.id.listUser;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            TextView buyText = ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.tvBuyCount;
            TextView buyCount = ViewBindings.findChildViewById(rootView, id);
            if (buyCount == null) {
                break missingId;
            }

            id = R.id.tvCanUseHotValue;
            TextView canUseHotValue = ViewBindings.findChildViewById(rootView, id);
            if (canUseHotValue == null) {
                break missingId;
            }

            id = R.id.tvExchange;
            TextView exchange = ViewBindings.findChildViewById(rootView, id);
            if (exchange == null) {
                break missingId;
            }

            id = R.id.tvFirstBuy;
            TextView firstBuy = ViewBindings.findChildViewById(rootView, id);
            if (firstBuy == null) {
                break missingId;
            }

            id = R.id.tvUserRecord;
            TextView userRecord = ViewBindings.findChildViewById(rootView, id);
            if (userRecord == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CVpDialogHotLuckyBagFraBinding((ConstraintLayout) rootView, emptyView, useLayout,
                    userList, refreshLayout, buyText, buyCount, canUseHotValue, exchange, firstBuy,
                    userRecord);
        }
        // getResourceName maps the failing ID to its package:type/name string so the message
        // points at the missing view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
