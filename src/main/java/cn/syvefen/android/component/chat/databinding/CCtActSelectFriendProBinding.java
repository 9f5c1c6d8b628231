/*
 * Binds the c_ct_act_select_friend_pro layout. Beside the search box, tabs, ViewPager and
 * selected-member list, it has a next button area and a rule tip text. bind looks up twelve
 * required ids under the root, builds the nested title-bar binding, and passes them with the root
 * to the private constructor. Both inflate overloads inflate the layout and then call bind. A
 * missing id aborts with a NullPointerException naming that id, so a returned instance never has a
 * null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

public final class CCtActSelectFriendProBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flNext;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RelativeLayout rlParentTab;
    @NonNull
    public final RecyclerView rvSelectedMember;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRuleTip;
    @NonNull
    public final View vLine;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are matched by position, and several share a type: flNext and flSearch, or tvNext
     * and tvRuleTip. Swapping such a pair still compiles but silently binds the wrong views.
     */
    private CCtActSelectFriendProBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch, @NonNull FrameLayout flNext, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearchIcon, @NonNull RelativeLayout rlParentTab, @NonNull RecyclerView rvSelectedMember, @NonNull TabLayout tabLayout, @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull TextView tvNext, @NonNull TextView tvRuleTip, @NonNull View vLine, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flNext = flNext;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rlParentTab = rlParentTab;
        this.rvSelectedMember = rvSelectedMember;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvNext = tvNext;
        this.tvRuleTip = tvRuleTip;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSelectFriendProBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Ids are checked in this fixed order, and only the first missing one is reported.
        missingId: {
            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.flNext;
            FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
            if (flNext == null) {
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
            // Declared as RecyclerView, so a view of any other class under rv_selected_member
            // fails here with a ClassCastException.
            RecyclerView rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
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
            // Built as soon as top_bar is found, before the four later ids are checked.
            CCtLayoutTitleBarGroupBinding binding_topBar = CCtLayoutTitleBarGroupBinding.bind(topBar);

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvRuleTip;
            TextView tvRuleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleTip == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws a ClassCastException
            // at this cast.
            return new CCtActSelectFriendProBinding((ConstraintLayout) rootView, edtSearch, flNext,
                    flSearch, ivSearchIcon, rlParentTab, rvSelectedMember, tabLayout, binding_topBar,
                    tvNext, tvRuleTip, vLine, viewPager);
        }
        // Reached only by a break, with id still holding the id whose lookup returned null.
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActSelectFriendProBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout root rather than the parent. The
        // parent is still passed for its layout params.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend_pro, parent, false);
        if (attachToParent) {
            // Attached by hand, so parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
