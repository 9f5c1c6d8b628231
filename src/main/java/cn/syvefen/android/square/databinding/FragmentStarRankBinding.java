/*
 * Wraps the views of the star-rank fragment layout in typed fields, so callers don't repeat id
 * lookups. Both inflate overloads load R.layout.fragment_star_rank and pass its root to bind. bind
 * checks seven child ids in a fixed order and builds the binding only when every one resolves. The
 * first absent id ends the search and is reported by resource name in a NullPointerException. The
 * root itself is cast to RelativeLayout and serves as both getRoot and contentLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import cn.syvefen.android.square.R;

public final class FragmentStarRankBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same root object here and in contentLayout, so the two
     * are one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeaderBg;

    @NonNull
    public final AppBarLayout layoutAppbar;

    /**
     * bind never looks this up by id; it is the root view cast to RelativeLayout, identical to
     * what getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RingTabLayout rankCategory;

    @NonNull
    public final ImageView rankOnList;

    @NonNull
    public final ImageView rankStarIcon;

    @NonNull
    public final TextView rankTime;

    @NonNull
    public final ViewPager2 rankViewPager;

    @NonNull
    public final View vAvatarCover;

    /**
     * Only stores references. The sole caller is bind, which has already checked that every
     * argument is non-null.
     */
    private FragmentStarRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeaderBg,
                                    @NonNull AppBarLayout layoutAppbar, @NonNull RelativeLayout contentLayout,
                                    @NonNull RingTabLayout rankCategory, @NonNull ImageView rankOnList,
                                    @NonNull ImageView rankStarIcon, @NonNull TextView rankTime,
                                    @NonNull ViewPager2 rankViewPager, @NonNull View vAvatarCover) {
        this.rootView = rootView;
        this.ivHeaderBg = ivHeaderBg;
        this.layoutAppbar = layoutAppbar;
        this.contentLayout = contentLayout;
        this.rankCategory = rankCategory;
        this.rankOnList = rankOnList;
        this.rankStarIcon = rankStarIcon;
        this.rankTime = rankTime;
        this.rankViewPager = rankViewPager;
        this.vAvatarCover = vAvatarCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is left detached and no parent view supplies
        // its LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens separately below. So
        // parent only helps build the root's LayoutParams, and attachToParent true with a null
        // parent fails in addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_star_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStarRankBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved; after any break it still names the first missing
        // view, which the message below reports.
        int id;
        // Any break leaves this labeled block, skips the return and falls through to the throw, so
        // a binding is never built with a null field.
        missingId: {
            id = R.id.iv_header_bg;
            ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            // This is a cast, not a lookup: a non-RelativeLayout root throws ClassCastException
            // here, before the five ids after it are checked.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.soulRankCategory;
            RingTabLayout rankCategory = ViewBindings.findChildViewById(rootView, id);
            if (rankCategory == null) {
                break missingId;
            }

            id = R.id.soul_rank_on_list;
            ImageView rankOnList = ViewBindings.findChildViewById(rootView, id);
            if (rankOnList == null) {
                break missingId;
            }

            id = R.id.soul_rank_star_icon;
            ImageView rankStarIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankStarIcon == null) {
                break missingId;
            }

            id = R.id.soul_rank_time;
            TextView rankTime = ViewBindings.findChildViewById(rootView, id);
            if (rankTime == null) {
                break missingId;
            }

            id = R.id.soulRankViewPager;
            ViewPager2 rankViewPager = ViewBindings.findChildViewById(rootView, id);
            if (rankViewPager == null) {
                break missingId;
            }

            id = R.id.v_avatar_cover;
            View vAvatarCover = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarCover == null) {
                break missingId;
            }

            // Reached only when all seven id lookups succeeded; rootView fills both the private
            // root and contentLayout.
            return new FragmentStarRankBinding((RelativeLayout) rootView, ivHeaderBg, layoutAppbar,
                    contentLayout, rankCategory, rankOnList, rankStarIcon, rankTime,
                    rankViewPager, vAvatarCover);
        }
        // getResourceName turns the int id into its full resource name. For example, if
        // soul_rank_time is the first absent id, the message names that id even when views after
        // it are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
