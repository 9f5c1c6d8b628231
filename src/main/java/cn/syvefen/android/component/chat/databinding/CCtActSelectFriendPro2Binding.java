/*
 * Binds the c_ct_act_select_friend_pro2 layout. It pairs a search box with a tab strip, a
 * ViewPager and a selected-member widget. bind looks up nine required ids under the root, builds
 * the nested title-bar binding, and passes everything to the private constructor. Both inflate
 * overloads inflate the layout and end in bind. The first missing id aborts with a
 * NullPointerException naming it, so a returned instance never holds a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.cg.view.GroupWeChatWidget;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

public final class CCtActSelectFriendPro2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RelativeLayout rlParentTab;
    @NonNull
    public final GroupWeChatWidget rvSelectedMember;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final View vLine;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    private CCtActSelectFriendPro2Binding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearchIcon, @NonNull RelativeLayout rlParentTab, @NonNull GroupWeChatWidget rvSelectedMember, @NonNull TabLayout tabLayout, @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull View vLine, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rlParentTab = rlParentTab;
        this.rvSelectedMember = rvSelectedMember;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSelectFriendPro2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Ids are checked in this order, so if several are absent only the first is named in the
        // exception.
        missingId: {
            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.flSearch;
            FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.rl_parent_tab;
            RelativeLayout rlParentTab = ViewBindings.findChildViewById(rootView, id);
            if (rlParentTab == null) {
                break missingId;
            }

            id = R.id.rv_selected_member;
            // The generic result of findChildViewById is cast to the declared type on assignment.
            // If the layout puts another view class under this id, a ClassCastException is thrown
            // here.
            GroupWeChatWidget rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMember == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Built as soon as top_bar is found, before v_line and viewPager are checked.
            CCtLayoutTitleBarGroupBinding binding_topBar = CCtLayoutTitleBarGroupBinding.bind(topBar);

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.viewPager;
            androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws a
            // ClassCastException.
            return new CCtActSelectFriendPro2Binding((ConstraintLayout) rootView, edtSearch, flSearch,
                    ivSearchIcon, rlParentTab, rvSelectedMember, tabLayout, binding_topBar, vLine,
                    viewPager);
        }
        // Reached only by a break, with id still holding the id whose lookup returned null.
        // getResourceName turns it into a package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActSelectFriendPro2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendPro2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout root instead of the parent. The
        // parent is still passed so that its layout params apply.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend_pro2, parent, false);
        if (attachToParent) {
            // Attached by hand, so parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
