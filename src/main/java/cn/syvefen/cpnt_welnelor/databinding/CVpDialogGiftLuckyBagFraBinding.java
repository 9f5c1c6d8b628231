/*
 * Binds the lucky bag gift layout: a ConstraintLayout root with an empty-state view, a use panel,
 * a user list, a SwipeRefreshLayout, two setting texts, a tip and a use label. bind resolves eight
 * IDs in a fixed order; the first one that cannot be found stops the search and produces an
 * exception naming it, so every field of a built instance is non-null. The two inflate overloads
 * differ only in whether a parent is supplied, and both end in bind. The binding holds only view
 * references and has no behaviour of its own.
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

public final class CVpDialogGiftLuckyBagFraBinding implements ViewBinding {
    @NonNull
    public final CommonEmptyView emptyView;
    /**
     * A nested ConstraintLayout distinct from the private root, though both share the type.
     */
    @NonNull
    public final ConstraintLayout layoutUse;
    @NonNull
    public final RecyclerView listUser;
    /**
     * Held directly as a SwipeRefreshLayout, so refresh listeners and the refreshing flag can be
     * set without a cast.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvSettingContent;
    @NonNull
    public final TextView tvTip1;
    @NonNull
    public final TextView tvUse;

    /**
     * The argument order must match the call in bind. Four of the parameters are TextViews, so a
     * swap would compile but wire the wrong views.
     */
    private CVpDialogGiftLuckyBagFraBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView, @NonNull ConstraintLayout layoutUse, @NonNull RecyclerView listUser, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvSetting, @NonNull TextView tvSettingContent, @NonNull TextView tvTip1, @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layoutUse = layoutUse;
        this.listUser = listUser;
        this.refreshLayout = refreshLayout;
        this.tvSetting = tvSetting;
        this.tvSettingContent = tvSettingContent;
        this.tvTip1 = tvTip1;
        this.tvUse = tvUse;
    }

    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding bind(@NonNull View rootView) {
        // The lookups run emptyView, layoutUse, listUser, refreshLayout, tvSetting,
        // tvSettingContent, tvTip1, tvUse. If refreshLayout were missing, the first three would
        // succeed, id would become R.id.refreshLayout, and the break would send that ID to the
        // exception.
        int id = R.id.emptyView;
        missingView: {
            CommonEmptyView emptyViewCommonEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewCommonEmptyView == null) {
                break missingView;
            }
            id = R.id.layoutUse;
            ConstraintLayout layoutUseConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutUseConstraintLayout == null) {
                break missingView;
            }
            id = R.id.listUser;
            // The assignment casts to RecyclerView, so an element of another type under this ID
            // throws ClassCastException instead of reaching the missing-view path.
            RecyclerView listUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listUserRecyclerView == null) {
                break missingView;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayoutSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutSwipeRefreshLayout == null) {
                break missingView;
            }
            id = R.id.tvSetting;
            TextView tvSettingTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTextView == null) {
                break missingView;
            }
            id = R.id.tvSettingContent;
            TextView tvSettingContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingContentTextView == null) {
                break missingView;
            }
            id = R.id.tvTip1;
            TextView tvTip1TextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1TextView == null) {
                break missingView;
            }
            id = R.id.tvUse;
            TextView tvUseTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTextView == null) {
                break missingView;
            }
            return new CVpDialogGiftLuckyBagFraBinding((ConstraintLayout) rootView, emptyViewCommonEmptyView, layoutUseConstraintLayout, listUserRecyclerView,
                refreshLayoutSwipeRefreshLayout, tvSettingTextView, tvSettingContentTextView, tvTip1TextView, tvUseTextView);
        }
        // getResourceName gives the package:id/entry name of the failed ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's own layout attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogGiftLuckyBagFraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. When attachToParent is true the view is added by hand, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_lucky_bag_fra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
