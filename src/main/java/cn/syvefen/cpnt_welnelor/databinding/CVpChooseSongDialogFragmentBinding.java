/*
 * Binds the c_vp_choose_song_dialog_fragment layout to typed references. inflate builds the view
 * tree, optionally adds it to a parent, then hands the root to bind. bind looks up seven child
 * views by id and passes them, with the root, to the private constructor. A binding exists only
 * once every child is found; the first id that resolves to nothing stops the lookup and becomes a
 * NullPointerException naming that resource. The root is cast to ConstraintLayout, so bind also
 * expects that class at the top of the view it receives.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpChooseSongDialogFragmentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgQuestion;

    @NonNull
    public final View slideBar;

    @NonNull
    public final Space space;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvSplit;

    @NonNull
    public final ViewPager viewPager;

    private CVpChooseSongDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView imgQuestion, @NonNull View slideBar, @NonNull Space space, @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvSplit, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgQuestion = imgQuestion;
        this.slideBar = slideBar;
        this.space = space;
        this.tabLayout = tabLayout;
        this.tvSplit = tvSplit;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpChooseSongDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpChooseSongDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own root and not the
        // parent. A given parent still supplies layout params, and attaching is left to the
        // addView call below.
        View root = inflater.inflate(R.layout.c_vp_choose_song_dialog_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so the caller must then pass a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpChooseSongDialogFragmentBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups run in constructor-argument order, so when several views are absent the
            // message names the earliest one checked, starting with the divider id.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imgQuestion;
            ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestion == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvSplit;
            TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvSplit == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even after
            // all seven children have been found.
            return new CVpChooseSongDialogFragmentBinding((ConstraintLayout) rootView, divider,
                    imgQuestion, slideBar, space, tabLayout, tvSplit, viewPager);
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into package:type/name form. For example, a missing view pager gives a name ending in
        // id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
