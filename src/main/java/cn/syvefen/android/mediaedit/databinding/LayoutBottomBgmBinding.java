/*
 * Binds the layout_bottom_bgm tree, whose root is a CoordinatorLayout, to fields for five child
 * views, including a CtrScrollViewPager and two TextViews. Callers inflate through either inflate
 * overload or hand an existing tree to bind. bind looks the children up one at a time in a fixed
 * order and stops at the first missing one with a NullPointerException naming its resource.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;

public final class LayoutBottomBgmBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final TextView bgm;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout peekLayout;
    @NonNull
    public final CtrScrollViewPager viewPager;
    @NonNull
    public final TextView volume;

    private LayoutBottomBgmBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextView bgm,
            @NonNull View line, @NonNull ConstraintLayout peekLayout,
            @NonNull CtrScrollViewPager viewPager, @NonNull TextView volume) {
        this.rootLayout = rootLayout;
        this.bgm = bgm;
        this.line = line;
        this.peekLayout = peekLayout;
        this.viewPager = viewPager;
        this.volume = volume;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutBottomBgmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomBgmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters; the root is attached below when
        // requested, so a null parent with attachToParent false just yields a detached tree.
        View root = inflater.inflate(R.layout.layout_bottom_bgm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomBgmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so after a break id names the view that
            // was not found; if bgm and line exist but peekLayout does not, the message names
            // peekLayout.
            id = R.id.bgm;
            TextView bgm = ViewBindings.findChildViewById(rootView, id);
            if (bgm == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.peekLayout;
            ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
            if (peekLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The generic lookup returns whatever type the variable expects, so if this id is on a
            // view that is not a CtrScrollViewPager, the cast fails here with ClassCastException,
            // not with the missing-view message.
            CtrScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.volume;
            TextView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout runs only after all five children are found, so a
            // wrong root type is reported only for a tree that has all the required ids.
            return new LayoutBottomBgmBinding((CoordinatorLayout) rootView, bgm, line, peekLayout,
                    viewPager, volume);
        }
        // Builds the message from the resource name of the last id tried, which is the missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
