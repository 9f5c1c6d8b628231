/*
 * Binds the followed-users screen layout to typed fields. inflate builds the tree from
 * R.layout.c_usr_activity_user_center_followed and hands its root to bind. bind looks up twelve
 * child views by id and passes them, with the root, to the private constructor. bind either
 * returns a binding with every field set or throws, so no field of a live instance is null, and
 * callers read these fields instead of repeating id lookups.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CUsrActivityUserCenterFollowedBinding implements ViewBinding {
    /**
     * Top of the inflated tree, reachable only through getRoot. bind casts it to
     * CoordinatorLayout, so a layout with any other top view fails there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView followList;

    @NonNull
    public final TextView guideHintText;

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
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvSearchEmpty;

    @NonNull
    public final CommonSearchView vSearch;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Reached only from bind, which has already null-checked every argument, so the constructor
     * just stores them.
     */
    private CUsrActivityUserCenterFollowedBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull RecyclerView followList,
            @NonNull TextView guideHintText,
            @NonNull ConstraintLayout linSearch,
            @NonNull CommonSearchView searchLayout,
            @NonNull RelativeLayout setFollowShowLayout,
            @NonNull ImageView showFollowSetIcon,
            @NonNull TextView showFollowSetText,
            @NonNull IndicatorTabLayout tabLayout,
            @NonNull TextView tvSearchEmpty,
            @NonNull CommonSearchView vSearch,
            @NonNull ViewPager viewpager
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.followList = followList;
        this.guideHintText = guideHintText;
        this.linSearch = linSearch;
        this.searchLayout = searchLayout;
        this.setFollowShowLayout = setFollowShowLayout;
        this.showFollowSetIcon = showFollowSetIcon;
        this.showFollowSetText = showFollowSetText;
        this.tabLayout = tabLayout;
        this.tvSearchEmpty = tvSearchEmpty;
        this.vSearch = vSearch;
        this.viewpager = viewpager;
    }

    /**
     * Returns the exact object given to bind, which is the view a caller adds to a parent or
     * displays.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
     * it is later added to a ViewGroup.
     */
    @NonNull
    public static CUsrActivityUserCenterFollowedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActivityUserCenterFollowedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so that the root itself comes back for bind.
        // Passing parent still lets the inflater build LayoutParams that match the parent's type.
        View root = inflater.inflate(R.layout.c_usr_activity_user_center_followed, parent, false);
        // Attaching happens here by hand instead. parent must be non-null whenever attachToParent
        // is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityUserCenterFollowedBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The labeled block lets any failed lookup jump past the return to the error code, with id
        // still holding the id that was not found.
        missingId:
        {
            // id is assigned before each lookup so that after a break it names the view just
            // searched for. If both tab_layout and viewpager are absent, the search stops at
            // tab_layout and that is the name reported.
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.follow_list;
            RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            id = R.id.guideHintText;
            TextView guideHintText = ViewBindings.findChildViewById(rootView, id);
            if (guideHintText == null) {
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

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout.
            return new CUsrActivityUserCenterFollowedBinding((CoordinatorLayout) rootView, appBarLayout,
                    followList, guideHintText, linSearch, searchLayout, setFollowShowLayout,
                    showFollowSetIcon, showFollowSetText, tabLayout, tvSearchEmpty, vSearch, viewpager
            );
        }
        // getResourceName turns the integer id into its package:type/name text, so the message
        // shows which layout entry is missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
