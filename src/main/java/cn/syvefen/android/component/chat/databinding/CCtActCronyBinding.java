/*
 * Binds the views of a screen whose root is a CoordinatorLayout holding an AppBarLayout, a title
 * row, a search view, a list and an empty-state block. Both inflate methods end in bind, which
 * resolves nine child views in a fixed order. bind builds the binding only when all nine are
 * found; otherwise it throws a NullPointerException naming the first missing id. Callers then
 * reach the views through the public fields and display getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

public final class CCtActCronyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView btnClick;
    @NonNull
    public final ImageView fansBack;
    @NonNull
    public final TextView headerEmpty;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final TextView textMsgTitle;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private CCtActCronyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick, @NonNull ImageView fansBack, @NonNull TextView headerEmpty, @NonNull RecyclerView list, @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout titleLayout, @NonNull CommonSearchView searchLayout, @NonNull TextView textMsgTitle) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnClick = btnClick;
        this.fansBack = fansBack;
        this.headerEmpty = headerEmpty;
        this.list = list;
        this.emptyLayout = emptyLayout;
        this.titleLayout = titleLayout;
        this.searchLayout = searchLayout;
        this.textMsgTitle = textMsgTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActCronyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActCronyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the root take layout params from parent, while still
        // getting the root back for bind; attaching is then done by hand.
        View root = inflater.inflate(R.layout.c_ct_act_crony, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActCronyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // As in each lookup below, id is set before the search so a break leaves the failing id
        // behind. If btn_click and list are both missing, only btn_click is reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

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

            // The field name does not follow the id here: emptyLayout is found under R.id.llEmpty,
            // and titleLayout just below under R.id.rl_title.
            id = R.id.llEmpty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The same R.id.searchLayout constant is used by the follow search binding. The lookup
            // is limited to this rootView, so the two layouts do not interfere.
            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeeded; the CoordinatorLayout cast throws
            // ClassCastException for a root of any other type.
            return new CCtActCronyBinding((CoordinatorLayout) rootView, appbarLayout, btnClick, fansBack,
                    headerEmpty, list, emptyLayout, titleLayout, searchLayout, textMsgTitle);
        }
        // getResourceName gives the id as package:id/entry, for example ending in id/appbar_layout
        // when the app bar is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
