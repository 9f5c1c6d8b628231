/*
 * Switches between two ranking lists of one user: ranking "1" under the this-month tab and ranking
 * "2" under the history tab, each a UserCenterFollowFragment in R.id.container. The this-month
 * list is created at view setup and the history list on the first history click. After that, the
 * tabs only hide and show the two children. selectedTab (0 this month, 1 history) and
 * currentFragment record which child is showing, and each switch hides currentFragment before
 * showing the target.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

import app.util2.SharedPrefs;

public class UserCenterFollowGiftFragment extends BaseFragment<BasePresenter> {

    private TextView historyTab;
    private UserCenterFollowFragment historyFragment;
    private UserCenterFollowFragment thisMonthFragment;

    private TextView thisMonthTab;
    private UserCenterFollowFragment currentFragment;
    private String userIdEcpt;
    private int emptyType;
    private int selectedTab = 0;
    private String avatarName;
    private String avatarColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    private boolean isMe;

    /**
     * After recreation, the child manager may already hold both children under the tags
     * "thisMonth" and "history". They are reused, with history hidden, instead of adding
     * duplicates. A new this-month child is added only when none is found.
     */
    private void addThisMonthFragment() {
        if (this.thisMonthFragment == null) {
            this.thisMonthFragment = (UserCenterFollowFragment) getChildFragmentManager().findFragmentByTag("thisMonth");
            this.historyFragment = (UserCenterFollowFragment) getChildFragmentManager().findFragmentByTag("history");
            if (this.thisMonthFragment != null && this.historyFragment != null) {
                getChildFragmentManager().beginTransaction().hide(this.historyFragment).show(this.thisMonthFragment).commit();
            }
        }
        if (this.thisMonthFragment == null) {
            // List type 2 for the viewer's own page and 6 otherwise, with isMe passed on.
            this.thisMonthFragment = UserCenterFollowFragment.newRankInstance("1", this.userIdEcpt, this.emptyType, this.avatarName, this.avatarColor, this.isMe ? 2 : 6, this.isMe);
            getChildFragmentManager().beginTransaction().add(R.id.container, this.thisMonthFragment, "thisMonth").commit();
        }
        this.currentFragment = this.thisMonthFragment;
    }

    private void onThisMonthClick(View view) {
        // Acts only while history is selected, so tapping the current tab does nothing. Typeface
        // style 1 is bold and 0 is normal, and background 0 removes the highlight.
        if (this.selectedTab == 1) {
            this.selectedTab = 0;
            this.thisMonthTab.setBackgroundResource(R.drawable.bg_s00_coner_16);
            this.thisMonthTab.setTextColor(this.selectedTextColor);
            this.thisMonthTab.setTypeface(Typeface.defaultFromStyle(1));
            this.historyTab.setBackgroundResource(0);
            this.historyTab.setTextColor(this.unselectedTextColor);
            this.historyTab.setTypeface(Typeface.defaultFromStyle(0));
            switchFragment(this.thisMonthFragment);
        }
    }

    public static UserCenterFollowGiftFragment newInstance(String userIdEcpt, int emptyType, String avatarName, String avatarColor, boolean isMe) {
        UserCenterFollowGiftFragment userCenterFollowGiftFragment = new UserCenterFollowGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userIdEcpt", userIdEcpt);
        bundle.putInt("emptyType", emptyType);
        bundle.putString("avatarName", avatarName);
        bundle.putString("avatarColor", avatarColor);
        bundle.putBoolean("isMe", isMe);
        userCenterFollowGiftFragment.setArguments(bundle);
        return userCenterFollowGiftFragment;
    }

    /**
     * Needs currentFragment, which addThisMonthFragment sets. A child not yet added gets the tag
     * addThisMonthFragment searches for, chosen by comparing it with historyFragment.
     */
    private void switchFragment(UserCenterFollowFragment userCenterFollowFragment) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        if (!userCenterFollowFragment.isAdded()) {
            beginTransaction.hide(this.currentFragment).add(R.id.container, userCenterFollowFragment, userCenterFollowFragment == this.historyFragment ? "history" : "thisMonth").commit();
        } else {
            beginTransaction.hide(this.currentFragment).show(userCenterFollowFragment).commit();
        }
        this.currentFragment = userCenterFollowFragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_usercenter_follow_gift;
    }

    @Override
    protected void initData() {
        this.thisMonthTab.setOnClickListener(view -> onThisMonthClick(view));
        this.historyTab.setOnClickListener(view -> onHistoryClick(view));
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // In night mode both colours get the same value, so the tabs then differ only by
        // background and typeface.
        this.selectedTextColor = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? -9934719 : -14145496;
        this.unselectedTextColor = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? -9934719 : -4539718;
        this.thisMonthTab = (TextView) view.findViewById(R.id.this_mouth_gift);
        this.historyTab = (TextView) view.findViewById(R.id.history_gift);
        // Runs after the tab views are found. initData's listeners use thisMonthTab and
        // historyTab, which are assigned here.
        addThisMonthFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // isMe defaults to true here, unlike in the child list fragment, and emptyType defaults to
        // 1. Without arguments, every field keeps its default.
        if (getArguments() != null) {
            this.userIdEcpt = getArguments().getString("userIdEcpt");
            this.emptyType = getArguments().getInt("emptyType", 1);
            this.avatarName = getArguments().getString("avatarName");
            this.avatarColor = getArguments().getString("avatarColor");
            this.isMe = getArguments().getBoolean("isMe", true);
        }
    }

    private void onHistoryClick(View view) {
        if (this.selectedTab == 0) {
            this.selectedTab = 1;
            this.thisMonthTab.setBackgroundResource(0);
            this.thisMonthTab.setTextColor(this.unselectedTextColor);
            this.thisMonthTab.setTypeface(Typeface.defaultFromStyle(0));
            this.historyTab.setBackgroundResource(R.drawable.bg_s00_coner_16);
            this.historyTab.setTextColor(this.selectedTextColor);
            this.historyTab.setTypeface(Typeface.defaultFromStyle(1));
            // Created once and kept in the field, so later clicks show the same instance. List
            // type 3 for the viewer's own page and 7 otherwise.
            if (this.historyFragment == null) {
                this.historyFragment = UserCenterFollowFragment.newRankInstance("2", this.userIdEcpt, this.emptyType, this.avatarName, this.avatarColor, this.isMe ? 3 : 7, this.isMe);
            }
            switchFragment(this.historyFragment);
        }
    }
}
