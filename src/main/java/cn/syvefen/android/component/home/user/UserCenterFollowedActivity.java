/*
 * Shows the people who follow a user, in a two-page pager with a search overlay, plus a
 * follow-list visibility setting and a follower cleanup action that appear only to the owner. init
 * reads the intent extras and fills the header depending on whether the viewer is the owner. It
 * then builds a pager whose page 0 is a UserCenterFollowGiftFragment and page 1 a
 * UserCenterFollowFragment, and posts a delayed call that picks the starting page. Search reuses
 * one recycler list: every text change resets the cursor to "0" and asks the presenter for a page,
 * and the presenter answers through getUserFollowSuccess or showError. Follow and unfollow results
 * rewrite the followState of the clicked row and refresh only that row.
 */
package cn.syvefen.android.component.home.user;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.adapter.UserCenterFollowAdapter;
import cn.syvefen.android.component.home.user.fragment.UserCenterFollowFragment;
import cn.syvefen.android.component.home.user.fragment.UserCenterFollowGiftFragment;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.google.android.material.appbar.AppBarLayout;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import event.FollowChangedEvent;
import app.model3.FlagHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.SkvPrefs;
import app.user.api.UserApiHelper;
import app.usergroup.UserFollowPresenter;
import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * Registered on the event bus, so handleGetFollowStateEvent receives FlagHolder posts; the
 * interfaces make it the presenter's view, an event handler and an analytics page.
 */
@RegisterEventBus
@Router(path = "/home/UserCenterFollowedActivity")
public class UserCenterFollowedActivity extends BaseActivity<UserFollowPresenter> implements IUserFollowView, EventHandler<FollowChangedEvent>, IPageParams {
    /**
     * Read from the "targetIdEcpt" extra and passed unchanged to both pager fragments and to every
     * search request.
     */
    private String targetId;
    ViewPager viewPager;
    TextView msgTitle;
    ImageView searchIcon;
    CommonSearchView searchLayout;
    CommonSearchView vSearch;
    AppBarLayout appBarLayout;
    ConstraintLayout linSearch;
    RecyclerView followList;
    TextView emptyText;
    ImageView fansBack;
    IndicatorTabLayout tabLayout;
    TextView showFollowSetText;
    RelativeLayout setFollowShowLayout;
    /**
     * From the "isMe" extra, false when there are no extras. It decides the title, which
     * owner-only views are shown, the fragment type codes, the analytics page id and whether the
     * collapsed search icon appears.
     */
    private boolean isSelf;
    /**
     * Order matters: index 0 must match the gift fragment and index 1 the full list in
     * FollowPagerAdapter.getItem, and the array length is the page count.
     */
    private String[] tabTitles = new String[]{"资深", "全部"};
    /**
     * Type codes are written in getItem just before each fragment is created: the owner gets gift
     * 2, follow 2, fans 4; anyone else gets 4, 5, 8.
     */
    private int followType;
    private int fansType;
    private int giftType;
    private String avatarColor;
    private String avatarName;
    /**
     * True only while the search overlay is open, so back closes the overlay instead of the
     * screen.
     */
    private boolean searchMode;
    private FollowPagerAdapter pagerAdapter;
    private UserCenterFollowAdapter adapter;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    /**
     * Marks the first page: comparing pageCursor with it decides replace or append, and whether an
     * error or empty result touches the footer or the empty text.
     */
    private static final String defaultCursor = "0";
    /**
     * Null until the first search text is typed, reset to "0" on each keyword change, then set to
     * the server cursor after each success; "-1" from the server means no further pages.
     */
    private String pageCursor;
    private String keyword;
    private int pageSize = 20;
    // 设置关注我的人开启/关闭
    private boolean showFollowCount;
    private ImageView onekeyCleanIcon;//一键清理图标

    /**
     * The presenter gets this activity as its view, so its results come back through
     * getUserFollowSuccess, showError, followUserSuccess and the other view methods.
     */
    @Override
    protected UserFollowPresenter createPresenter() {
        return new UserFollowPresenter(this);
    }

    /**
     * Looks up the views and wires the listeners; init runs this early through endDeferBindEvent,
     * so these fields are set before init uses them.
     */
    @Override
    protected void bindEvent() {
        viewPager = findViewById(R.id.viewpager);
        msgTitle = findViewById(R.id.text_msg_title);
        searchIcon = findViewById(R.id.iv_search);
        searchLayout = findViewById(R.id.searchLayout);
        vSearch = findViewById(R.id.v_search);
        appBarLayout = findViewById(R.id.appbar_layout);
        linSearch = findViewById(R.id.lin_search);
        followList = findViewById(R.id.follow_list);
        emptyText = findViewById(R.id.tv_search_empty);
        fansBack = findViewById(R.id.fans_back);
        tabLayout = findViewById(R.id.tab_layout);
        showFollowSetText = findViewById(R.id.show_follow_set_text);
        setFollowShowLayout = findViewById(R.id.set_follow_show_layout);
        // The search icon shows only when the bar is fully collapsed and the viewer is the owner:
        // with a range of 300, offset -300 shows it and -299 hides it.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange() && isSelf) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        fansBack.setOnClickListener(v -> {
            finish();
        });
        // The in-header search box and the collapsed-bar icon both open the same overlay.
        searchLayout.setEditClick(() -> {
            enterSearchMode(2);
        });
        searchIcon.setOnClickListener(v -> {
            enterSearchMode(1);
        });
        vSearch.setTvRightClickCallBack(this::exitSearchMode);
        if (vSearch.getEtSearch() != null) {
            vSearch.getEtSearch().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the text empties the shown rows without a request; keyword keeps
                    // its last value.
                    if (TextUtils.isEmpty(s.toString())) {
                        if (adapter != null) {
                            adapter.getDataList().clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Every change restarts at the first page, so the result replaces the rows
                        // instead of appending.
                        keyword = s.toString();
                        pageCursor = defaultCursor;
                        loadFollowList();
                    }
                }
            });
        }
        onekeyCleanIcon = findViewById(R.id.imv_onekey_clean);
        // Visible by default here; init hides it again for non-owners, which works because this
        // method has already run by then.
        onekeyCleanIcon.setVisibility(View.VISIBLE);
        onekeyCleanIcon.setOnClickListener(v -> {
            showOneKeyCleanDialog();
        });
    }

    /**
     * Clearing the text also fires afterTextChanged with empty text, which empties the rows once
     * more. Back only reaches this while searchMode is true, which enterSearchMode sets after it
     * has built the adapter.
     */
    private void exitSearchMode() {
        searchMode = false;
        if (vSearch.getEtSearch() != null) {
            vSearch.getEtSearch().setText(null);
        }
        KeyboardUtils2.setSoftInputVisible(this, false);
        linSearch.setVisibility(View.GONE);
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The recycler is built lazily on the first entry only, so later entries reuse the same
     * adapter.
     */
    private void enterSearchMode(int source) {
        searchMode = true;
        linSearch.setVisibility(View.VISIBLE);
        if (vSearch.getEtSearch() != null) {
            vSearch.getEtSearch().requestFocus();
        }
        if (adapter == null) {
            initRecyclerView();
        }
        KeyboardUtils2.setSoftInputVisible(this, true);
    }

    /**
     * Sends the current cursor, size and keyword; the load-more footer also calls this, using the
     * cursor stored by the last success.
     */
    private void loadFollowList() {
        presenter.fetchUserFollowByType(pageCursor, pageSize, keyword, "3", targetId);
    }

    /**
     * The load-more wrapper owns the footer and is what the recycler shows; row clicks go to
     * onFollowButtonClick and footer clicks to onLoadMoreItemClick.
     */
    private void initRecyclerView() {
        adapter = new UserCenterFollowAdapter(getContext(), false);
        loadMoreAdapter = new NBLoadMoreAdapter<>(adapter);
        loadMoreAdapter.setLoadMoreListener(this::loadFollowList);
        loadMoreAdapter.setLoadMoreViewClickListener(this::onLoadMoreItemClick);
        adapter.setOnItemClickListener(this::onFollowButtonClick);
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(loadMoreAdapter);

    }

    /**
     * Footer states as this code sets them: 1 after a failed later page, 2 while more may follow,
     * 3 when complete. Tapping a failed footer sets it back to 2 and retries with the same cursor.
     */
    private void onLoadMoreItemClick(View view, int state) {
        if (state == 1) {
            // fail
            loadMoreAdapter.setStatus(2);
            loadFollowList();
        } else if (state == 3) {
            // complete
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * clickType 0 opens the profile with the state text; clickType 1 asks for confirmation before
     * unfollowing a row in state 1 or 2 and follows any other state directly.
     */
    private void onFollowButtonClick(UserBean userBean, int position, int clickType, int extra) {
        if (clickType == 0) {
            UserHomeActivity.open(userBean.userIdEcpt, getFollowStateText(userBean.followState));
        } else if (clickType == 1) {
            if (userBean.followState == 1 || userBean.followState == 2) {
                showCancelFollowDialog(userBean.userIdEcpt, position);
            } else {
                // 关注
                presenter.followUser(userBean.userIdEcpt, position);
            }
        }
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    /**
     * The bounds and null check skips positions that no longer exist. Following turns 3 into 2 and
     * anything else into 1, the reverse of cancelFollow's 1→0 and 2→3; for example a row in state
     * 3 becomes 2.
     */
    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        if (adapter.getDataList().size() > position && adapter.getDataList().get(position) != null) {
            if (adapter.getDataList().get(position).followState == 3) {
                adapter.getDataList().get(position).followState = 2;
            } else {
                adapter.getDataList().get(position).followState = 1;
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void cancelFollowSuccess(int position) {
    }

    /**
     * State 0 and any unknown value fall to the default and give the same text as 2.
     */
    public String getFollowStateText(int followState) {
        switch (followState) {
            case 1:
                return "FOLLOW";
            case 2:
            default:
                return "FOLLOWS";
            case 3:
                return "FOLLOWED";
        }
    }

    /**
     * Only a later page marks the footer failed; a first-page failure leaves the list as it was.
     */
    @Override
    public void showError() {
        if (!defaultCursor.equals(pageCursor)) {
            loadMoreAdapter.setStatus(1);
        }
    }

    /**
     * An empty result on a later page only completes the footer, while on the first page it shows
     * the empty text and clears the rows. For example, a first search returning 20 rows with
     * cursor "40" replaces the rows and sets footer 2, and the next load sends "40"; if that
     * returns cursor "-1", its rows are appended and the footer is set to 3.
     */
    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        if (CollectionUtils2.isEmpty(userFollowBean.userList)) {
            if (!defaultCursor.equals(pageCursor)) {
                loadMoreAdapter.setStatus(3);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        emptyText.setVisibility(View.GONE);
        // pageCursor is not null here, because the text watcher sets it before any request is
        // sent.
        if (pageCursor.equals(defaultCursor)) {
            adapter.updateDataSet(userFollowBean.userList);
        } else {
            adapter.getDataList().addAll(userFollowBean.userList);
            adapter.notifyDataSetChanged();
        }

        if ("-1".equals(userFollowBean.pageCursor)) {
            loadMoreAdapter.setStatus(3);
        } else {
            loadMoreAdapter.setStatus(2);
        }
        pageCursor = userFollowBean.pageCursor;
    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.c_usr_activity_user_center_followed);
        // The views are bound now (not after init), because the code below fills them.
        endDeferBindEvent();
        //业务预处理
        if (getIntent().getExtras() != null) {
            // If extras exist but a key is missing, the boolean falls back to false and the
            // strings to null.
            isSelf = getIntent().getBooleanExtra("isMe", false);
            targetId = getIntent().getStringExtra("targetIdEcpt");
            avatarName = getIntent().getStringExtra("avatarName");
            avatarColor = getIntent().getStringExtra("avatarColor");
        }
        //页面处理
        if (isSelf) {
            msgTitle.setText("关注我的人");
            searchLayout.setVisibility(View.VISIBLE);
            setFollowShowLayout.setVisibility(View.VISIBLE);
            TextView guideHintTextView = findViewById(R.id.guideHintText);
            // The hint text changes only for test group 'b'; other groups keep the layout's text.
            if (LoginABTestUtils.followSettingGroup == 'b'){
                guideHintTextView.setText("谁可以看到我的关注和被关注列表");
            }
            setupFollowShowSetting();
        } else {
            msgTitle.setText("关注Ta的人");
            searchLayout.setVisibility(View.GONE);
            onekeyCleanIcon.setVisibility(View.GONE);
            setFollowShowLayout.setVisibility(View.GONE);
        }
        // In night mode both colors are the same, so selected and unselected tabs look alike.
        int selectedColor = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xff686881 : 0xff282828;
        int colorNormal = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xff686881 : 0xffBABABA;

        pagerAdapter = new FollowPagerAdapter(tabTitles, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabAdapter(new IndicatorTabLayout.SimpleTabAdapter() {

            private ArgbEvaluator evaluator = new ArgbEvaluator();

            @Override
            public View createTabView(LayoutInflater inflater, ViewGroup container, int position) {
                // Returns no tab view once the activity has no context.
                if (UserCenterFollowedActivity.this.getContext() == null) {
                    return null;
                }
                TextView tv = (TextView) inflater.inflate(R.layout.c_usr_item_text_tab, container, false);
                tv.setText(tabTitles[position]);
                tv.setTextColor(colorNormal);
                tv.setTextSize(16);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setPadding(UserCenterFollowedActivity.this.dpToPx(10), 0,
                        UserCenterFollowedActivity.this.dpToPx(10), 0);
                return tv;
            }

            @Override
            public void onViewTabStateChanged(View selectedView, View unselectedView, float percent) {
                super.onViewTabStateChanged(selectedView, unselectedView, percent);
                // Blends linearly by percent: at 0 the selected view has selectedColor and the
                // other colorNormal, and at 1 the two are swapped.
                if (selectedView instanceof TextView && unselectedView instanceof TextView) {
                    ((TextView) selectedView).setTextColor((int) evaluator.evaluate(percent, selectedColor, colorNormal));
                    ((TextView) unselectedView).setTextColor((int) evaluator.evaluate(percent, colorNormal, selectedColor));
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The starting page is chosen 100 ms later through the activity handler, after the pager
        // and tabs are wired.
        getHandler().postDelayed(this::selectDefaultTab, 100L);
    }

    /**
     * 加载关注列表可见范围设置
     */
    private void setupFollowShowSetting() {
        // Async: a null setting or a false showFollowCount picks the second label.
        // handleGetFollowStateEvent writes the same labels and flag when a FlagHolder event
        // arrives.
        NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                if (pmsSetting != null && pmsSetting.showFollowCount) {
                    showFollowSetText.setText("所有人");
                    showFollowCount = true;
                } else {
                    showFollowSetText.setText("仅自己");
                    showFollowCount = false;
                }
            }
        });
        showFollowSetText.setOnClickListener(this::openSettings);
    }

    /**
     * Opens the settings screen through the router service; any new choice comes back as a
     * FlagHolder event.
     */
    private void openSettings(View view) {
        SoulRouter.instance().service(ISetting.class)
                .launchForAB(this);
    }


    /**
     * Page 0 is chosen only when the test flag is on and the viewer is the owner; otherwise page
     * 1.
     */
    private void selectDefaultTab() {
        if (LoginABTestUtils.giftTabFirst && isSelf) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Inner class, so getItem reads isSelf, targetId and the avatar fields and writes the
     * type-code fields of the activity.
     */
    class FollowPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        FollowPagerAdapter(String[] titles, FragmentManager fm) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the gift page and every other position is the full list; with two
            // titles only 0 and 1 occur.
            if (position == 0) {
                if (isSelf) {
                    giftType = 2;
                } else {
                    giftType = 4;
                }
                return UserCenterFollowGiftFragment.newInstance(targetId, giftType, avatarName, avatarColor, isSelf);
            } else {
                if (isSelf) {
                    followType = 2;
                    fansType = 4;
                } else {
                    followType = 5;
                    fansType = 8;
                }
                return UserCenterFollowFragment.newFollowInstance("3", targetId, followType, fansType, isSelf);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onBackPressed() {
        // While searching, back closes the overlay and keeps the activity open.
        if (searchMode) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics call reads this page's id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        // The page id follows isSelf, so it is correct only after init has read the extras.
        return isSelf ? "HomePage_MyFollower" : "HomePage_TAFollower";
    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * The dialog's buttons are bound in the config callback, which receives the created Dialog.
     */
    private void showCancelFollowDialog(String userId, int position) {
        CommonGuideDialog dialog = new CommonGuideDialog(getContext(),
                R.layout.c_usr_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig(d -> bindCancelFollowDialog(userId, position, d), false);
        dialog.show();
    }

    @Override
    public void handleEvent(FollowChangedEvent followChangedEvent) {
    }

    private static void closeDialog(Dialog d, View view) {
        d.dismiss();
    }

    /**
     * On error the dialog only closes and rows stay unchanged; on success the row at position is
     * updated.
     */
    private void cancelFollow(String userId, Dialog d, int position, View view) {
        UserApiHelper.unfollowUser(userId, new SimpleHttpCallback<Object>() {

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                d.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // 取消关注
                d.dismiss();
                if (adapter.getDataList().size() > position && adapter.getDataList().get(position) != null) {
                    int followState = adapter.getDataList().get(position).followState;
                    // Only states 1 and 2 change; any other state keeps its value but the row is
                    // still refreshed.
                    if (followState == 1) {
                        adapter.getDataList().get(position).followState = 0;
                    } else if (followState == 2) {
                        adapter.getDataList().get(position).followState = 3;
                    }
                    adapter.notifyItemChanged(position);
                }
                ToastUtils.showText("取消关注成功");
            }
        });
    }

    private void bindCancelFollowDialog(String userId, int position, Dialog d) {
        d.findViewById(R.id.cancel_btn).setOnClickListener(v -> closeDialog(d, v));
        d.findViewById(R.id.confirm_btn).setOnClickListener(v -> cancelFollow(userId, d, position, v));
    }

    /**
     * Delivered on the main thread, so touching the label here is allowed; it keeps the label and
     * flag in step with the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetFollowStateEvent(FlagHolder flagHolder) {
        showFollowSetText.setText(flagHolder.flag ? "所有人" : "仅自己");
        showFollowCount = flagHolder.flag;
    }

    /**
     * Allows one cleanup per hour (60 × 60 × 1000 = 3,600,000 ms). After a cleanup at time T, a
     * tap at T+30 min only shows the too-frequent toast, while a tap at T+61 min sends the request
     * and stores the new time. The time is stored when the request is sent, not when it succeeds;
     * null is returned to satisfy the Kotlin Function0<Unit> callback.
     */
    private Unit cleanFollowersIfAllowed() {
        long lastTime = SkvPrefs.getLong("lastOneKeyCleanFollowerTimeMs", 0L);
        if ((System.currentTimeMillis() - lastTime) < 60 * 60 * 1000) {
            ToastPresenter.showStringRes(R.string.c_usr_tip_cleanuser_frequently);
        } else {
            requestCleanFollowers();
            ToastPresenter.showStringRes(R.string.c_usr_cleaning_user);
            SkvPrefs.putLong("lastOneKeyCleanFollowerTimeMs", System.currentTimeMillis());
        }
        return null;
    }

    /**
     * Second step of the chain: the first dialog's confirm opens this second dialog, whose confirm
     * runs the throttled cleanup.
     */
    private Unit confirmOneKeyClean() {
        showCleanConfirmDialog(this::cleanFollowersIfAllowed);
        return null;
    }

    /**
     * Sends the "MY_FANS" cleanup; the reply is not used, and feedback is only the toast shown by
     * the caller.
     */
    private void requestCleanFollowers() {
        //一键清理粉丝
        UserApiHelper.cleanUsers("MY_FANS", new SimpleHttpCallback<Object>() {

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Shows the second dialog and runs confirmCallback when it is confirmed; cancel only closes
     * it.
     */
    private void showCleanConfirmDialog(Function0<Unit> confirmCallback) {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P12);
        config.setTitle(getString(R.string.c_usr_clean_confirm_title));
        config.setContent(getString(R.string.c_usr_clean_confirm_content));
        config.setConfirmText(getString(R.string.confirm));
        config.setCancelText(getString(R.string.cancel));
        config.setConfirmListener(confirmCallback);

        RingDialog dialog = RingDialog.newInstance(config);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * First of the two confirmation dialogs, opened by the cleanup icon; confirming it opens the
     * second.
     */
    private void showOneKeyCleanDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P12);
        config.setTitle(getString(R.string.c_usr_onekey_clean_follower_title));
        config.setContent(getString(R.string.c_usr_onekey_clean_follower_content));
        config.setConfirmText(getString(R.string.c_usr_btn_confirm_clean));
        config.setCancelText(getString(R.string.c_usr_btn_cancel_clean));
        config.setConfirmListener(this::confirmOneKeyClean);

        RingDialog dialog = RingDialog.newInstance(config);
        dialog.showDialog(getSupportFragmentManager());
    }
}
