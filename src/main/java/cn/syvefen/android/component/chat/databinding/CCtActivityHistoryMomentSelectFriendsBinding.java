/*
 * Binds the views of a layout whose root is a LinearLayout holding five required children, one of
 * them an included title bar. inflate turns the layout resource into views and then calls bind;
 * bind can also be called on a view tree that already exists. bind finds each child by id, wraps
 * the included title bar in that layout's own binding, and passes the results to the private
 * constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

public final class CCtActivityHistoryMomentSelectFriendsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rlParentTab;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Holds the included title bar's own binding rather than a View, so that layout's children are
     * reached through topBar and are not looked up here.
     */
    @NonNull
    public final CCtLayoutTitleBarFriendsMomentBinding topBar;
    @NonNull
    public final View vLine;
    @NonNull
    public final ViewPager2 viewPager;

    private CCtActivityHistoryMomentSelectFriendsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlParentTab, @NonNull TabLayout tabLayout, @NonNull CCtLayoutTitleBarFriendsMomentBinding topBar, @NonNull View vLine, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.rlParentTab = rlParentTab;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityHistoryMomentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityHistoryMomentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout parameters;
        // addView below does the attaching and throws NullPointerException if attachToParent is
        // true while parent is null.
        View view = inflater.inflate(R.layout.c_ct_activity_history_moment_select_friends, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CCtActivityHistoryMomentSelectFriendsBinding.bind(view);
    }

    @NonNull
    public static CCtActivityHistoryMomentSelectFriendsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.rl_parent_tab;
            RelativeLayout rlParentTab = ViewBindings.findChildViewById(rootView, id);
            if (rlParentTab == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitleBarFriendsMomentBinding binding_topBar = CCtLayoutTitleBarFriendsMomentBinding.bind(topBar);

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type throws
            // ClassCastException here even after every child was found.
            return new CCtActivityHistoryMomentSelectFriendsBinding((LinearLayout) rootView, rlParentTab,
                    tabLayout, binding_topBar, vLine, viewPager);
        }
        // id still holds the last id tried. For example, if tab_layout is absent, the break lands
        // here with R.id.tab_layout, the lookups for top_bar and later never run, and the message
        // gives that id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
