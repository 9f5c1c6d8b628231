/*
 * Holds typed references to the views of the layout_invite_user_dialog_fragment layout so callers
 * can reach them without repeated lookups. An instance comes either from inflate, which builds the
 * view tree and passes its root to bind, or from bind called on a tree that is already inflated.
 * bind resolves the four child views by id, in a fixed order, and throws an exception naming the
 * first one it cannot find. getRoot returns the TouchSlideLinearLayout root that a caller places
 * on screen.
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

public final class LayoutInviteUserDialogFragmentBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it with its narrower type so callers
     * need no cast.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final View slideBar;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private LayoutInviteUserDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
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
    public static LayoutInviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps root pointing at the
        // inflated layout itself rather than at the parent; a non-null parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.layout_invite_user_dialog_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteUserDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching, so a break leaves the first missing view's id
        // in id. For example, if slide_bar is found but tab_layout is not, the message reads
        // "Missing required view with ID: <package>:id/tab_layout".
        missingId: {
            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a TouchSlideLinearLayout; any other root
            // type throws ClassCastException, even after all four children were found.
            return new LayoutInviteUserDialogFragmentBinding((TouchSlideLinearLayout) rootView, slideBar,
                    tabLayout, tvTitle, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
