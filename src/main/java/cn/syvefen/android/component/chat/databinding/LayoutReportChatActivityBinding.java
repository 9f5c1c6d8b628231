/*
 * Inflates layout_report_chat_activity and binds a search view, a tab layout and a ViewPager that
 * sit under a LinearLayout root. Both inflate overloads end in bind. bind resolves the three
 * children by id in a fixed order and constructs the binding only when all three are present;
 * otherwise it throws with the missing id's full resource name. The root is cast last, after every
 * child is found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

public final class LayoutReportChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Children arrive in lookup order. Nothing in this class links the tab layout to the pager.
     */
    private LayoutReportChatActivityBinding(@NonNull LinearLayout linearLayout, @NonNull CommonSearchView commonSearchView, @NonNull IndicatorTabLayout indicatorTabLayout, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.searchLayout = commonSearchView;
        this.tabLayout = indicatorTabLayout;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutReportChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReportChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. Attaching is done by addView afterwards so that
        // bind receives the layout root. attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_report_chat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReportChatActivityBinding bind(@NonNull View rootView) {
        // i holds the id of the current lookup. For example, if tab_layout is absent, i is
        // R.id.tab_layout when control reaches the throw.
        int i = R.id.searchLayout;
        CommonSearchView commonSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, i);
        if (commonSearchView != null) {
            i = R.id.tab_layout;
            IndicatorTabLayout indicatorTabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, i);
            if (indicatorTabLayout != null) {
                i = R.id.view_pager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                if (viewPager != null) {
                    // All three children were found, so the root cast is the last thing that can
                    // fail.
                    return new LayoutReportChatActivityBinding((LinearLayout) rootView, commonSearchView, indicatorTabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
