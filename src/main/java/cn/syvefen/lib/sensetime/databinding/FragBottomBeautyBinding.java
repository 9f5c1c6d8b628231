/*
 * Binds the frag_bottom_beauty layout, rooted in a CoordinatorLayout, to ten public fields. They
 * are a tab layout and view pager, a seek bar with its progress text and container, a peek layout,
 * a fold icon, a reset label, a beauty container and a plain View. The inflate overloads create
 * the tree and pass its root to bind. bind resolves each id in field order and returns the binding
 * only when all ten views are present. getRoot returns the root typed as CoordinatorLayout, so
 * callers can use its API without a cast.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

public final class FragBottomBeautyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivFold;

    @NonNull
    public final LinearLayout llSeekBar;

    @NonNull
    public final ConstraintLayout peekLayout;

    @NonNull
    public final TextView reset;

    @NonNull
    public final RelativeLayout rlBeauty;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSeekBarProgressW;

    /**
     * Typed as a plain View, so any view class carrying v_progress is accepted without a
     * ClassCastException.
     */
    @NonNull
    public final View vProgress;

    @NonNull
    public final ViewPager viewPager;

    private FragBottomBeautyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView ivFold, @NonNull LinearLayout llSeekBar,
            @NonNull ConstraintLayout peekLayout, @NonNull TextView reset,
            @NonNull RelativeLayout rlBeauty, @NonNull SeekBar seekBarW,
            @NonNull TabLayout tabLayout, @NonNull TextView tvSeekBarProgressW,
            @NonNull View vProgress, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivFold = ivFold;
        this.llSeekBar = llSeekBar;
        this.peekLayout = peekLayout;
        this.reset = reset;
        this.rlBeauty = rlBeauty;
        this.seekBarW = seekBarW;
        this.tabLayout = tabLayout;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
        this.vProgress = vProgress;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBottomBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML attributes until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBottomBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. inflate with false returns the
        // CoordinatorLayout itself, which bind needs for its cast.
        View root = inflater.inflate(R.layout.frag_bottom_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBottomBeautyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ivFold;
            ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.llSeekBar;
            LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (llSeekBar == null) {
                break missingId;
            }

            id = R.id.peekLayout;
            ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
            if (peekLayout == null) {
                break missingId;
            }

            // The id reset maps to the TextView field reset. The ids rl_beauty and v_progress
            // below map to rlBeauty and vProgress.
            id = R.id.reset;
            TextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.rl_beauty;
            RelativeLayout rlBeauty = ViewBindings.findChildViewById(rootView, id);
            if (rlBeauty == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            id = R.id.v_progress;
            View vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Once this check passes, all ten views are non-null, matching the @NonNull fields.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Because rootView is cast after the lookups, a root of the wrong type shows up as a
            // ClassCastException only when every child id was found.
            return new FragBottomBeautyBinding((CoordinatorLayout) rootView, ivFold, llSeekBar,
                    peekLayout, reset, rlBeauty, seekBarW, tabLayout, tvSeekBarProgressW, vProgress,
                    viewPager);
        }
        // If both tabLayout and viewPager are missing, the message names only tabLayout, because
        // it is checked first and the break skips the rest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
