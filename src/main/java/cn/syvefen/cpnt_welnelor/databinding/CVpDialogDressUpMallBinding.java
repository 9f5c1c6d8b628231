/*
 * Binds the dress-up mall dialog layout to typed references for its nine required child views and
 * its ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or hand an already inflated view straight to bind. bind
 * looks up each child in a fixed order and builds the binding only when all of them are found, so
 * every public field is non-null once an instance exists. The binding keeps no other state, and
 * each call creates a fresh object over whatever view tree it is given.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvDressUpPreView;

import com.google.android.material.tabs.TabLayout;

public final class CVpDialogDressUpMallBinding implements ViewBinding {
    @NonNull
    public final CommonEmptyView emptyView;
    @NonNull
    public final KtvDressUpPreView preView;
    /**
     * Held privately and exposed only through getRoot, so callers receive the root typed as
     * ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View slideBar;
    @NonNull
    public final View splitView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvMyDressUp;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBg;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so that instances come only from bind, which has already found every argument in the
     * tree.
     */
    private CVpDialogDressUpMallBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView, @NonNull KtvDressUpPreView preView, @NonNull View slideBar, @NonNull View splitView, @NonNull TabLayout tabLayout, @NonNull TextView tvMyDressUp, @NonNull TextView tvTitle, @NonNull View viewBg, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.preView = preView;
        this.slideBar = slideBar;
        this.splitView = splitView;
        this.tabLayout = tabLayout;
        this.tvMyDressUp = tvMyDressUp;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CVpDialogDressUpMallBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being searched for, so when the labeled block is left
        // early it names the first missing view rather than the last one in the list.
        int id = R.id.emptyView;
        missingView: {
            // ViewBindings.findChildViewById searches the children of rootView, so the root itself
            // is never matched against these IDs.
            CommonEmptyView emptyViewCommonEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewCommonEmptyView == null) {
                break missingView;
            }
            id = R.id.preView;
            KtvDressUpPreView preViewKtvDressUpPreView = ViewBindings.findChildViewById(rootView, id);
            if (preViewKtvDressUpPreView == null) {
                break missingView;
            }
            id = R.id.slide_bar;
            View slideBarView = ViewBindings.findChildViewById(rootView, id);
            if (slideBarView == null) {
                break missingView;
            }
            id = R.id.splitView;
            View splitViewView = ViewBindings.findChildViewById(rootView, id);
            if (splitViewView == null) {
                break missingView;
            }
            id = R.id.tabLayout;
            TabLayout tabLayoutTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutTabLayout == null) {
                break missingView;
            }
            id = R.id.tvMyDressUp;
            TextView tvMyDressUpTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDressUpTextView == null) {
                break missingView;
            }
            id = R.id.tvTitle;
            TextView tvTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextView == null) {
                break missingView;
            }
            id = R.id.viewBg;
            View viewBgView = ViewBindings.findChildViewById(rootView, id);
            if (viewBgView == null) {
                break missingView;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager2ViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2ViewPager2 == null) {
                break missingView;
            }
            // The cast requires the passed view to be a ConstraintLayout. Any other root type
            // fails here with ClassCastException, after all the children have already been found.
            return new CVpDialogDressUpMallBinding(
                (ConstraintLayout) rootView, emptyViewCommonEmptyView, preViewKtvDressUpPreView, slideBarView, splitViewView, tabLayoutTabLayout, tvMyDressUpTextView, tvTitleTextView, viewBgView,
                viewPager2ViewPager2);
        }
        // Reached only through a break. For example, if preView is absent, the search stops there,
        // id is R.id.preView, and the message ends with that ID's full resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogDressUpMallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container to build layout params for, so the layout
        // root's own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogDressUpMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only supplies matching layout params.
        // Attaching is done by hand below, so the returned root is always the inflated view
        // itself.
        View root = inflater.inflate(R.layout.c_vp_dialog_dress_up_mall, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
