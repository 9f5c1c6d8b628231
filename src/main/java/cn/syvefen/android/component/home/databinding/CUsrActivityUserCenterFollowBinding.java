/*
 * Binds the user center follow layout, a CoordinatorLayout root whose eleven required children
 * include an AppBarLayout, a FrameLayout, a RecyclerView, two CommonSearchView instances, a
 * RelativeLayout, an ImageView and several TextViews. inflate produces the detached tree and hands
 * it to bind. bind walks the ids in declaration order and builds the binding only when all of them
 * are found. Otherwise it throws NullPointerException carrying the first missing resource name.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class CUsrActivityUserCenterFollowBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * appbar_layout, container, lin_search, searchLayout and v_search are also used by other
     * layouts in this package. Each binding searches only under its own root, so the shared names
     * do not collide.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView followList;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout linSearch;

    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final RelativeLayout setFollowShowLayout;

    @NonNull
    public final ImageView showFollowSetIcon;

    @NonNull
    public final TextView showFollowSetText;

    @NonNull
    public final TextView tvSearchEmpty;

    @NonNull
    public final CommonSearchView vSearch;

    /**
     * Private so that instances come only from bind, which has found every argument first; the
     * parameter order matches the lookup order in bind.
     */
    private CUsrActivityUserCenterFollowBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout container,
            @NonNull RecyclerView followList, @NonNull TextView hintText,
            @NonNull ConstraintLayout linSearch, @NonNull CommonSearchView searchLayout,
            @NonNull RelativeLayout setFollowShowLayout, @NonNull ImageView showFollowSetIcon,
            @NonNull TextView showFollowSetText, @NonNull TextView tvSearchEmpty,
            @NonNull CommonSearchView vSearch) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.container = container;
        this.followList = followList;
        this.hintText = hintText;
        this.linSearch = linSearch;
        this.searchLayout = searchLayout;
        this.setFollowShowLayout = setFollowShowLayout;
        this.showFollowSetIcon = showFollowSetIcon;
        this.showFollowSetText = showFollowSetText;
        this.tvSearchEmpty = tvSearchEmpty;
        this.vSearch = vSearch;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActivityUserCenterFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActivityUserCenterFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's own CoordinatorLayout rather than parent;
        // parent only supplies layout params here and must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_usr_activity_user_center_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityUserCenterFollowBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.follow_list;
            RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            // The id is the camelCase R.id.hintText while most others here use snake_case, so the
            // layout must declare exactly this name or the lookup fails.
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.lin_search;
            ConstraintLayout linSearch = ViewBindings.findChildViewById(rootView, id);
            if (linSearch == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.set_follow_show_layout;
            RelativeLayout setFollowShowLayout = ViewBindings.findChildViewById(rootView, id);
            if (setFollowShowLayout == null) {
                break missingId;
            }

            // Example: if set_follow_show_layout is found but show_follow_set_icon is not, the
            // break comes at this eighth lookup with id set to R.id.show_follow_set_icon, and the
            // three later ids are never searched.
            id = R.id.show_follow_set_icon;
            ImageView showFollowSetIcon = ViewBindings.findChildViewById(rootView, id);
            if (showFollowSetIcon == null) {
                break missingId;
            }

            id = R.id.show_follow_set_text;
            TextView showFollowSetText = ViewBindings.findChildViewById(rootView, id);
            if (showFollowSetText == null) {
                break missingId;
            }

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            id = R.id.v_search;
            CommonSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
            if (vSearch == null) {
                break missingId;
            }

            // The root cast runs only after all eleven lookups succeed; a root that is not a
            // CoordinatorLayout throws ClassCastException here.
            return new CUsrActivityUserCenterFollowBinding((CoordinatorLayout) rootView,
                    appbarLayout, container, followList, hintText, linSearch, searchLayout,
                    setFollowShowLayout, showFollowSetIcon, showFollowSetText, tvSearchEmpty,
                    vSearch);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the message
        // shows a readable id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
