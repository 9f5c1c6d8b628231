/*
 * Binds the layout_group_share_dialog_fragment layout, rooted in a TouchSlideLinearLayout, to four
 * children: a plain View, an IndicatorTabLayout, a TextView and a ViewPager. Both inflate
 * overloads inflate the layout and forward its root to bind. bind resolves the children in a fixed
 * order and either builds the binding with all four or throws, naming the first ID it did not
 * find. The root type is enforced only by the cast at the end of bind.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

/**
 * Function: 群聊邀请他人对话框 ViewBinding
 */
public final class LayoutGroupShareDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;
    /**
     * Declared as plain View, so bind accepts any view class that carries the slide_bar ID.
     */
    @NonNull
    public final View slideBar;
    @NonNull
    public final IndicatorTabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView      The always non-{@code null} {@link View} in the ViewBinding.
     * @param slideBar      The field in this ViewBinding.
     * @param tabLayout     The field in this ViewBinding.
     * @param tvTitle       The field in this ViewBinding.
     * @param viewPager     The field in this ViewBinding.
     */
    private LayoutGroupShareDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
                                                   @NonNull View slideBar,
                                                   @NonNull IndicatorTabLayout tabLayout,
                                                   @NonNull TextView tvTitle,
                                                   @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.slideBar = slideBar;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root's layout_ attributes therefore produce no layout
        // params, and the caller must attach the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent supplies layout params for the root without the view being added. Attaching
        // happens only under attachToParent.
        View root = inflater.inflate(R.layout.layout_group_share_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being resolved, so the exception after a break names the child
        // that failed.
        int id;
        missingId:
        {
            id = R.id.slide_bar;
            // No cast is needed because the field type is View.
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // A view with this ID that is not an IndicatorTabLayout makes this cast throw
            // ClassCastException rather than the missing-view exception.
            IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a TouchSlideLinearLayout. This is checked
            // only after all four children have been found.
            return new LayoutGroupShareDialogFragmentBinding((TouchSlideLinearLayout) rootView, slideBar,
                    tabLayout, tvTitle, viewPager);
        }
        // Reached only through a break. It turns the numeric ID into its full resource name, so a
        // missing ViewPager reports view_pager's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
