/*
 * Wraps the layout_bgm_lib view tree in an immutable object whose public fields hold eight views,
 * so callers reach them without repeated lookups. A caller either inflates the layout through one
 * of the two inflate overloads or passes an already inflated tree to bind. Both paths end in bind,
 * which looks up each child in a fixed order and throws on the first one that is missing. The
 * constructor is private, so bind is the only way an instance is created.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BgmDragLayout;

import com.google.android.material.tabs.TabLayout;

public final class LayoutBgmLibBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View dragView;
    @NonNull
    public final BgmDragLayout finishLayout;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FrameLayout tabLayoutContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager vpBgm;

    private LayoutBgmLibBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dragView,
            @NonNull BgmDragLayout finishLayout, @NonNull View line,
            @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayout,
            @NonNull FrameLayout tabLayoutContainer, @NonNull TextView title,
            @NonNull ViewPager vpBgm) {
        this.rootLayout = rootLayout;
        this.dragView = dragView;
        this.finishLayout = finishLayout;
        this.line = line;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.title = title;
        this.vpBgm = vpBgm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutBgmLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBgmLibBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout parameters are built for
        // that parent's type; attaching is done separately below, so both overloads reach bind
        // with a root built the same way.
        View root = inflater.inflate(R.layout.layout_bgm_lib, parent, false);
        // A true flag needs a non-null parent; the one-argument overload passes false, so its null
        // parent is never used.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBgmLibBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it naming that view; if dragView is
            // found but finishLayout is not, id holds R.id.finishLayout when the message is built.
            id = R.id.dragView;
            View dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.finishLayout;
            BgmDragLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // contentLayout is the root view itself, not a looked-up child, so it and getRoot()
            // are the same object; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabLayoutContainer;
            FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vpBgm;
            ViewPager vpBgm = ViewBindings.findChildViewById(rootView, id);
            if (vpBgm == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new LayoutBgmLibBinding((ConstraintLayout) rootView, dragView, finishLayout,
                    line, contentLayout, tabLayout, tabLayoutContainer, title, vpBgm);
        }
        // Converts the numeric id into its full resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
