/*
 * Binds the my-group layout: a LinearLayout root with ten required children, among them an
 * AppBarLayout, an IndicatorTabLayout, a ViewPager, a RecyclerView, two CommonSearchView
 * instances, TextViews and nested layouts. inflate builds the view tree detached and hands it to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only once all
 * ten are found; otherwise it throws NullPointerException naming the first id that failed. Callers
 * can therefore use every public field without null checks.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CUsrActivityMyGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final ConstraintLayout linSearch;

    @NonNull
    public final LinearLayout llSearchEmpty;

    /**
     * searchLayout and vSearch share a type but come from distinct ids, R.id.searchLayout and
     * R.id.v_search, so they are two separate views; swapping those ids in the layout swaps which
     * field each one fills.
     */
    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final TextView searchName;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final CommonSearchView vSearch;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only caller and every instance holds all ten references non-null.
     */
    private CUsrActivityMyGroupBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick,
            @NonNull RecyclerView groupList, @NonNull ConstraintLayout linSearch,
            @NonNull LinearLayout llSearchEmpty, @NonNull CommonSearchView searchLayout,
            @NonNull TextView searchName, @NonNull IndicatorTabLayout tabLayout,
            @NonNull CommonSearchView vSearch, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnClick = btnClick;
        this.groupList = groupList;
        this.linSearch = linSearch;
        this.llSearchEmpty = llSearchEmpty;
        this.searchLayout = searchLayout;
        this.searchName = searchName;
        this.tabLayout = tabLayout;
        this.vSearch = vSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own LinearLayout root, which bind needs. If
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_usr_activity_my_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityMyGroupBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id set for the error message.
        int id;
        missingId: {
            // Example: if lin_search and tab_layout are both absent, the lin_search check breaks
            // first with id still equal to R.id.lin_search, so the message ends with that resource
            // name in package:id/entry form; tab_layout and the later ids are never looked up.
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

            id = R.id.group_list;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.lin_search;
            ConstraintLayout linSearch = ViewBindings.findChildViewById(rootView, id);
            if (linSearch == null) {
                break missingId;
            }

            id = R.id.ll_search_empty;
            LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llSearchEmpty == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchName;
            TextView searchName = ViewBindings.findChildViewById(rootView, id);
            if (searchName == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // findChildViewById casts to the declared type, so if the layout gives tab_layout a
            // class other than IndicatorTabLayout, bind throws ClassCastException instead of
            // returning.
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.v_search;
            CommonSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
            if (vSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast happens only after all ten lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new CUsrActivityMyGroupBinding((LinearLayout) rootView, appbarLayout, btnClick,
                    groupList, linSearch, llSearchEmpty, searchLayout, searchName, tabLayout,
                    vSearch, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
