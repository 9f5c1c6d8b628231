/*
 * Binds the c_usr_fra_user_group_new layout: a CoordinatorLayout root with nine required children,
 * including an AppBarLayout, a RecyclerView, a FrameLayout, a LinearLayout, two TextViews and two
 * CommonSearchView instances. An inflate overload inflates the layout, optionally attaches it and
 * passes it to bind. bind searches the ids in a fixed order and creates the immutable holder only
 * when every one is found. A missing id aborts with a NullPointerException naming the first id
 * that failed, and getRoot exposes the root afterwards.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;

import com.google.android.material.appbar.AppBarLayout;

public final class CUsrFraUserGroupNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView clickButton;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final ConstraintLayout searchContainer;
    @NonNull
    public final LinearLayout searchEmptyLayout;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final TextView searchNameText;
    @NonNull
    public final CommonSearchView searchBar;

    /**
     * Only bind calls this private constructor. clickButton and searchNameText are both TextViews,
     * and searchLayout and searchBar are both CommonSearchViews. Swapping either pair in bind's
     * call compiles but wires the wrong views, so the call must keep this order.
     */
    private CUsrFraUserGroupNewBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull TextView clickButton,
            @NonNull FrameLayout containerLayout, @NonNull RecyclerView followList, @NonNull ConstraintLayout searchContainer, @NonNull LinearLayout searchEmptyLayout,
            @NonNull CommonSearchView searchLayout, @NonNull TextView searchNameText, @NonNull CommonSearchView searchBar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.clickButton = clickButton;
        this.containerLayout = containerLayout;
        this.followList = followList;
        this.searchContainer = searchContainer;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchLayout = searchLayout;
        this.searchNameText = searchNameText;
        this.searchBar = searchBar;
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding bind(@NonNull View view) {
        // The cursor appbar_layout is reassigned to each id just before it is searched, so the
        // final throw can name the failing one. With ll_search_empty absent, the sixth lookup
        // returns null, the cursor holds R.id.ll_search_empty, and the last three ids are never
        // searched.
        int appbar_layout = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, appbar_layout);
        if (appBarLayout != null) {
            appbar_layout = R.id.btn_click;
            TextView clickButton = (TextView) ViewBindings.findChildViewById(view, appbar_layout);
            if (clickButton != null) {
                appbar_layout = R.id.fl_container;
                // Each cast trusts the layout. A view of another class under an id throws
                // ClassCastException, not the NullPointerException reserved for missing ids.
                FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(view, appbar_layout);
                if (containerLayout != null) {
                    appbar_layout = R.id.follow_list;
                    RecyclerView followList = (RecyclerView) ViewBindings.findChildViewById(view, appbar_layout);
                    if (followList != null) {
                        appbar_layout = R.id.lin_search;
                        ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, appbar_layout);
                        if (searchContainer != null) {
                            appbar_layout = R.id.ll_search_empty;
                            LinearLayout searchEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, appbar_layout);
                            if (searchEmptyLayout != null) {
                                appbar_layout = R.id.searchLayout;
                                CommonSearchView searchLayout = (CommonSearchView) ViewBindings.findChildViewById(view, appbar_layout);
                                if (searchLayout != null) {
                                    appbar_layout = R.id.searchName;
                                    TextView searchNameText = (TextView) ViewBindings.findChildViewById(view, appbar_layout);
                                    if (searchNameText != null) {
                                        appbar_layout = R.id.v_search;
                                        CommonSearchView searchBar = (CommonSearchView) ViewBindings.findChildViewById(view, appbar_layout);
                                        if (searchBar != null) {
                                            // The root is cast only after all nine lookups
                                            // succeed. A root that is not a CoordinatorLayout then
                                            // throws ClassCastException here.
                                            return new CUsrFraUserGroupNewBinding((CoordinatorLayout) view, appBarLayout, clickButton,
                                                    containerLayout, followList, searchContainer, searchEmptyLayout, searchLayout,
                                                    searchNameText, searchBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The cursor's id is rendered by getResourceName
        // as a package:type/entry string and appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(appbar_layout)));
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's own layout params from the XML are not
        // applied; the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; attaching happens below.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.c_usr_fra_user_group_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView. If an id is missing, the exception leaves the view already
        // attached to parent.
        return bind(view);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
