/*
 * Gives typed access to the layout_share_chat_activity layout: an IndicatorTabLayout, an EditText
 * and a ViewPager under a LinearLayout root. A caller either inflates the layout through one of
 * the inflate overloads, which end in bind, or calls bind on an existing root. bind checks the
 * three children one by one and stops at the first absent id, turning it into a
 * NullPointerException that carries the id's resource name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

public final class LayoutShareChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final EditText tvSearch;

    @NonNull
    public final ViewPager viewPager;

    private LayoutShareChatActivityBinding(@NonNull LinearLayout rootView,
                                           @NonNull IndicatorTabLayout tabLayout,
                                           @NonNull EditText tvSearch,
                                           @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareChatActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the root afterwards means the returned binding always
        // wraps the inflated layout, never the parent it may be added to.
        View root = inflater.inflate(R.layout.layout_share_chat_activity, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareChatActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in a fixed order, and each one sets id first. If tab_layout and
        // tv_search exist but view_pager does not, id ends as R.id.view_pager and the message
        // names view_pager.
        missingId: {
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_search;
            EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutShareChatActivityBinding((LinearLayout) rootView, tabLayout, tvSearch,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
