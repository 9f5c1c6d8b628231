/*
 * Binds the c_usr_fra_user_follow_new layout: a CoordinatorLayout root with eight required
 * children, among them an AppBarLayout, a RecyclerView, an IndicatorTabLayout, a ViewPager and two
 * CommonSearchView instances. An inflate overload inflates the layout, optionally adds it to a
 * parent and passes it to bind. bind looks each id up in a fixed order and builds the immutable
 * holder only if all eight exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CUsrFraUserFollowNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final ConstraintLayout searchContainer;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final IndicatorTabLayout tabLayout;
    @NonNull
    public final TextView searchEmptyText;
    @NonNull
    public final CommonSearchView searchBar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so only bind constructs it, after all lookups succeed. searchLayout and searchBar
     * share the CommonSearchView type, so swapping them in bind's call compiles but binds the
     * wrong views.
     */
    private CUsrFraUserFollowNewBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView followList,
            @NonNull ConstraintLayout searchContainer, @NonNull CommonSearchView searchLayout, @NonNull IndicatorTabLayout tabLayout,
            @NonNull TextView searchEmptyText, @NonNull CommonSearchView searchBar, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.followList = followList;
        this.searchContainer = searchContainer;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.searchEmptyText = searchEmptyText;
        this.searchBar = searchBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CUsrFraUserFollowNewBinding bind(@NonNull View view) {
        // appbar_layout is a cursor reassigned to each id before its lookup. If tab_layout is
        // missing, the fifth lookup returns null, the cursor holds R.id.tab_layout, and the
        // exception names tab_layout; tv_search_empty, v_search and viewpager are never searched.
        int appbar_layout = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, appbar_layout);
        if (appBarLayout != null) {
            appbar_layout = R.id.follow_list;
            RecyclerView followList = (RecyclerView) ViewBindings.findChildViewById(view, appbar_layout);
            if (followList != null) {
                appbar_layout = R.id.lin_search;
                ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, appbar_layout);
                if (searchContainer != null) {
                    appbar_layout = R.id.searchLayout;
                    // The view under the id searchLayout and the one under v_search are both cast
                    // to CommonSearchView. The layout must declare that type, or a subclass, for
                    // both ids, or bind throws ClassCastException.
                    CommonSearchView searchLayout = (CommonSearchView) ViewBindings.findChildViewById(view, appbar_layout);
                    if (searchLayout != null) {
                        appbar_layout = R.id.tab_layout;
                        IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(view, appbar_layout);
                        if (tabLayout != null) {
                            appbar_layout = R.id.tv_search_empty;
                            TextView searchEmptyText = (TextView) ViewBindings.findChildViewById(view, appbar_layout);
                            if (searchEmptyText != null) {
                                appbar_layout = R.id.v_search;
                                CommonSearchView searchBar = (CommonSearchView) ViewBindings.findChildViewById(view, appbar_layout);
                                if (searchBar != null) {
                                    appbar_layout = R.id.viewpager;
                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, appbar_layout);
                                    if (viewPager != null) {
                                        // The root cast is unchecked, so a root that is not a
                                        // CoordinatorLayout throws ClassCastException, but only
                                        // once all eight lookups have succeeded.
                                        return new CUsrFraUserFollowNewBinding((CoordinatorLayout) view, appBarLayout, followList,
                                                searchContainer, searchLayout, tabLayout, searchEmptyText, searchBar, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. getResourceName renders the cursor's id as a
        // package:type/entry string appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(appbar_layout)));
    }

    @NonNull
    public static CUsrFraUserFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFraUserFollowNewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for the root's layout params, since attachToRoot is false.
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        View view = inflater.inflate(R.layout.c_usr_fra_user_follow_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing id throws while the view is already in parent.
        return bind(view);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
