/*
 * Gives typed access to the views of the c_ct_activity_history_moment_friends_permission layout: a
 * RelativeLayout, a TabLayout, a top bar held as a nested binding, a divider view and a
 * ViewPager2. The inflate overloads build the tree and pass its root to bind. bind checks five ids
 * in order and wraps the top_bar include in CCtLayoutTitleBarFriendsPermissonBinding before
 * checking the rest. A missing view raises a NullPointerException naming the first absent id, and
 * the root must be a LinearLayout.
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

public final class CCtActivityHistoryMomentFriendsPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout parentTabLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A nested binding built in bind from the view under top_bar; the include's own views are
     * reached through it.
     */
    @NonNull
    public final CCtLayoutTitleBarFriendsPermissonBinding topBar;

    /**
     * Read from v_line; the field name does not match the id.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ViewPager2 viewPager;

    private CCtActivityHistoryMomentFriendsPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout parentTabLayout, @NonNull TabLayout tabLayout,
            @NonNull CCtLayoutTitleBarFriendsPermissonBinding topBar, @NonNull View dividerLine,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.parentTabLayout = parentTabLayout;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.dividerLine = dividerLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root so bind gets it; when attachToParent is
        // true the root is added to parent afterwards, which then must be non-null.
        View root = inflater.inflate(R.layout.c_ct_activity_history_moment_friends_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each assignment to id comes before its lookup, so a break leaves id at the failed one;
        // if rl_parent_tab is absent, nothing else is looked up.
        missingId: {
            id = R.id.rl_parent_tab;
            RelativeLayout parentTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentTabLayout == null) {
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
            // The include is wrapped as soon as it is found, before v_line and view_pager are
            // checked, so an exception from that bind surfaces even when a later view is also
            // missing.
            CCtLayoutTitleBarFriendsPermissonBinding binding_topBar = CCtLayoutTitleBarFriendsPermissonBinding.bind(topBar);

            id = R.id.v_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five lookups pass; the cast then requires a LinearLayout root.
            return new CCtActivityHistoryMomentFriendsPermissionBinding((LinearLayout) rootView,
                    parentTabLayout, tabLayout, binding_topBar, dividerLine, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
