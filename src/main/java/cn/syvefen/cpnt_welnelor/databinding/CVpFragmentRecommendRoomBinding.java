/*
 * Binds the c_vp_fragment_recommend_room layout: a FrameLayout root holding seven required views,
 * among them a SmartRefreshLayout, a ViewPager2, an AlleTorStateView and a NewGestureGuideView.
 * inflate creates the layout and passes its root to bind. bind resolves the ids one after another
 * and stops at the first one missing. The constructor runs only when all seven lookups return a
 * view, so each public field is non-null and fixed for the life of the binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorStateView;
import cn.syvefen.cpnt_welnelor.ui.NewGestureGuideView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_fragment_recommend_room.xml. */
public final class CVpFragmentRecommendRoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NewGestureGuideView flSlideContainer;

    @NonNull
    public final ImageView ivLoadingView;

    /**
     * Declared as a plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View slideGuideMask;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final AlleTorStateView statusView;

    @NonNull
    public final TextView tvFirstJoinGuide;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private CVpFragmentRecommendRoomBinding(@NonNull FrameLayout rootView, @NonNull NewGestureGuideView flSlideContainer, @NonNull ImageView ivLoadingView, @NonNull View slideGuideMask, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AlleTorStateView statusView, @NonNull TextView tvFirstJoinGuide, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.flSlideContainer = flSlideContainer;
        this.ivLoadingView = ivLoadingView;
        this.slideGuideMask = slideGuideMask;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.tvFirstJoinGuide = tvFirstJoinGuide;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentRecommendRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only; attaching is done below so the value handed
        // to bind is the layout root, not the parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_recommend_room, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the view is already attached
            // when bind runs, so a failed lookup leaves it in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpFragmentRecommendRoomBinding bind(@NonNull View rootView) {
        int id;
        // The label block lets every failed lookup share one error path: breaking out skips the
        // return, and id still holds the id of the view just searched for.
        missingId: {
            id = R.id.flSlideContainer;
            NewGestureGuideView flSlideContainer = ViewBindings.findChildViewById(rootView, id);
            if (flSlideContainer == null) {
                break missingId;
            }

            id = R.id.ivLoadingView;
            ImageView ivLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingView == null) {
                break missingId;
            }

            id = R.id.slideGuideMask;
            View slideGuideMask = ViewBindings.findChildViewById(rootView, id);
            if (slideGuideMask == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.statusView;
            AlleTorStateView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tvFirstJoinGuide;
            TextView tvFirstJoinGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstJoinGuide == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a FrameLayout, even when
            // all seven children exist.
            return new CVpFragmentRecommendRoomBinding((FrameLayout) rootView, flSlideContainer, ivLoadingView, slideGuideMask, smartRefreshLayout, statusView, tvFirstJoinGuide, viewPager2);
        }
        // The resource name, for example one ending in id/viewPager2, makes the message point at
        // the layout entry rather than a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
