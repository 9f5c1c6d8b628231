/*
 * Binds the group-square header, a ConstraintLayout holding a banner, a category list, a match
 * list, several text labels, two ConstraintLayout Group helpers, two LinearLayouts and a nested
 * search bar. bind resolves twelve ids in a fixed order under the root. The search bar is found as
 * a plain View and handed to CCtGroupSearchCommonBinding.bind, so that class binds its own
 * children. The first id that is not found stops the search and is reported by resource name in a
 * NullPointerException. inflate creates the layout detached, optionally attaches it, then binds
 * the new root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.BetterRecycleView;

public final class CCtGroupSquareHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so showing or
     * hiding it affects that whole set; the same holds for matchGroup.
     */
    @NonNull
    public final Group groupBanner;
    @NonNull
    public final RecyclerView groupClassRecycleView;
    @NonNull
    public final TextView hotGroupTitle;
    @NonNull
    public final LinearLayout llIndicator;
    @NonNull
    public final Group matchGroup;
    @NonNull
    public final BetterRecycleView matchRv;
    @NonNull
    public final TextView matchTv;
    @NonNull
    public final LinearLayout rlStyle;
    @NonNull
    public final ScaleConvenientBanner squareBanner;
    /**
     * Holds a binding object rather than a view; its view is reached through
     * titleSearch.getRoot().
     */
    @NonNull
    public final CCtGroupSearchCommonBinding titleSearch;
    @NonNull
    public final TextView tvNewest;
    @NonNull
    public final TextView tvRecommend;

    private CCtGroupSquareHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupBanner, @NonNull RecyclerView groupClassRecycleView,
            @NonNull TextView hotGroupTitle, @NonNull LinearLayout llIndicator,
            @NonNull Group matchGroup, @NonNull BetterRecycleView matchRv,
            @NonNull TextView matchTv, @NonNull LinearLayout rlStyle,
            @NonNull ScaleConvenientBanner squareBanner,
            @NonNull CCtGroupSearchCommonBinding titleSearch, @NonNull TextView tvNewest,
            @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.groupBanner = groupBanner;
        this.groupClassRecycleView = groupClassRecycleView;
        this.hotGroupTitle = hotGroupTitle;
        this.llIndicator = llIndicator;
        this.matchGroup = matchGroup;
        this.matchRv = matchRv;
        this.matchTv = matchTv;
        this.rlStyle = rlStyle;
        this.squareBanner = squareBanner;
        this.titleSearch = titleSearch;
        this.tvNewest = tvNewest;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareHeadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out here with id set to that view's id. For example,
        // if matchRv is absent, matchTv and every later id are skipped, and the message names
        // matchRv.
        missingId: {
            id = R.id.groupBanner;
            Group groupBanner = ViewBindings.findChildViewById(rootView, id);
            if (groupBanner == null) {
                break missingId;
            }

            id = R.id.groupClassRecycleView;
            RecyclerView groupClassRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (groupClassRecycleView == null) {
                break missingId;
            }

            id = R.id.hot_group_title;
            TextView hotGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotGroupTitle == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.matchGroup;
            Group matchGroup = ViewBindings.findChildViewById(rootView, id);
            if (matchGroup == null) {
                break missingId;
            }

            id = R.id.matchRv;
            BetterRecycleView matchRv = ViewBindings.findChildViewById(rootView, id);
            if (matchRv == null) {
                break missingId;
            }

            id = R.id.matchTv;
            TextView matchTv = ViewBindings.findChildViewById(rootView, id);
            if (matchTv == null) {
                break missingId;
            }

            id = R.id.rlStyle;
            LinearLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
                break missingId;
            }

            id = R.id.squareBanner;
            ScaleConvenientBanner squareBanner = ViewBindings.findChildViewById(rootView, id);
            if (squareBanner == null) {
                break missingId;
            }

            id = R.id.titleSearch;
            // Found as a plain View because a separate binding class binds its children.
            View titleSearch = ViewBindings.findChildViewById(rootView, id);
            if (titleSearch == null) {
                break missingId;
            }
            // Any exception thrown inside this nested bind is not caught here, so it propagates
            // out of this bind.
            CCtGroupSearchCommonBinding binding_titleSearch = CCtGroupSearchCommonBinding.bind(titleSearch);

            id = R.id.tvNewest;
            TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
            if (tvNewest == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root of another type fails with
            // ClassCastException after all lookups have succeeded.
            return new CCtGroupSquareHeadBinding((ConstraintLayout) rootView, groupBanner,
                    groupClassRecycleView, hotGroupTitle, llIndicator, matchGroup, matchRv, matchTv,
                    rlStyle, squareBanner, binding_titleSearch, tvNewest, tvRecommend);
        }
        // Only reached through break; id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupSquareHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here, so the inflater only uses parent for layout params;
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.c_ct_group_square_head, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
