/*
 * Shows the user's follow lists as pager tabs whose labels carry live counts, plus an overlay
 * search panel whose paged results come from the presenter. initViewsAndEvents reads the
 * arguments, picks the tab title set, wires the pager, tab styling and search input, then fetches
 * counts and posts the first tab selection. Search text resets pageCursor to "0" and calls
 * requestUserList, and the presenter answers through getUserFollowSuccess or showError, which
 * replace or append rows and set the load-more footer. isFollowMode shifts each tab's index by one
 * for count labels and child page types, and a FollowChangedEvent reloads counts and any open
 * search.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.h5.EventJsModule;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.cynevel.android.component.SoulRouter;

import com.google.android.material.appbar.AppBarLayout;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.api.UserApiHelper;

import event.FollowChangedEvent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import app.usergroup.UserHomeFollowPresenter;

@RegisterEventBus
public class UserFollowListFragment extends BaseFragment<UserHomeFollowPresenter> implements IUserFollowView, EventHandler<FollowChangedEvent>, IPageParams {

    /**
     * Argument key read in initViewsAndEvents; a false value picks the attention title array,
     * shifts tab indices by one and turns a row click into a forward-to-chat confirmation.
     */
    public static String SHOW_MY_ATTENTION_KEY = "show_my_attention";
    /**
     * Set from getArguments in initViewsAndEvents and null when none were given; null makes every
     * pager page a UserGroupParentFragment and skips the H5 and forward branches of
     * onFollowItemClick.
     */
    public Bundle bundleArgs;
    ViewPager viewPager;
    TextView textMsgTitle;
    CommonSearchView searchLayout;
    CommonSearchView searchView;

    private UserFollowNewAdapter followAdapter;
    AppBarLayout appBarLayout;
    ConstraintLayout searchContainer;
    RecyclerView followList;
    TextView emptyView;
    IndicatorTabLayout tabLayout;
    /**
     * Wraps followAdapter with a footer; status 1 is set after a failed later page, 2 while more
     * pages may follow and 3 once no more rows come.
     */
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    private String[] tabTitles;
    private FollowPagerAdapter pagerAdapter;
    /**
     * Both spans are built once in initViewsAndEvents and the same instances are set on every tab
     * label.
     */
    private AbsoluteSizeSpan sizeSpan;
    private StyleSpan boldSpan;

    /**
     * pageCursor starts null, is reset to defaultCursor before each new search and then takes the
     * cursor returned with each page; searchKeyword keeps the last non-empty search text.
     */
    private String pageCursor, searchKeyword;

    /**
     * Marks the first page: getUserFollowSuccess replaces the rows when pageCursor equals it and
     * appends them otherwise.
     */
    private final String defaultCursor = "0";

    /**
     * Overwritten from SHOW_MY_ATTENTION_KEY when arguments exist; false adds one to each tab's
     * index in loadFollowCounts and FollowPagerAdapter.getItem.
     */
    public boolean isFollowMode = true;

    private int pageSize = 20;

    // 是否已经关闭关注列表页面，转发状态跳转到聊天页面
    private boolean chatForwarded;

    /**
     * Read from "followInitIdx"; Bundle.getInt gives 0 when the key is absent.
     */
    private int initialTabIndex = 0;

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative, and its magnitude equals the total scroll range only
        // when the app bar is fully collapsed, so only then is the host's search bar shown; the
        // cast requires the host activity to be a FollowActivity.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            ((FollowActivity) getActivity()).setSearchVisibility(View.VISIBLE);
        } else {
            ((FollowActivity) getActivity()).setSearchVisibility(View.GONE);
        }
    }

    private void onSearchEditClick() {
        // The 2 is only passed on to the search analytics call as the source.
        showSearchPanel(2);
    }

    /**
     * Pager and indicator are set together so the indicator matches the shown page; used when
     * there are no arguments in follow mode.
     */
    private void selectSecondTab() {
        viewPager.setCurrentItem(1);
        tabLayout.setIndicatorIndex(1);
    }

    private void selectInitialTab() {
        viewPager.setCurrentItem(initialTabIndex);
        tabLayout.setIndicatorIndex(initialTabIndex);
    }

    public static UserFollowListFragment newInstance(Bundle args) {
        UserFollowListFragment fragment = new UserFollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On response each tab label becomes the count with a 20sp bold span, a newline, then the tab
     * title. In follow mode tab 0 shows FOLLOW, tab 1 FOLLOWS and later tabs FOLLOWED; with
     * isFollowMode false every index is one higher, so tab 0 shows FOLLOWS and tab 1 FOLLOWED.
     */
    private void loadFollowCounts() {
        UserApiHelper.fetchFollowCounts(new SimpleHttpCallback<FollowCount>() {
            @Override
            public void onNext(FollowCount followCount) {
                for (int i = 0; i < tabTitles.length; i++) {
                    TextView tab = tabLayout.getTabTextView(i);
                    // Tab views not yet created are skipped and keep the "0" placeholder from
                    // createTabView.
                    if (tab == null) {
                        continue;
                    }
                    int index = i;
                    if (!isFollowMode) {
                        index += 1;
                    }
                    SpannableStringBuilder tabText;
                    if (index == 0) {
                        tabText = new SpannableStringBuilder(String.valueOf(followCount.FOLLOW));
                    } else if (index == 1) {
                        tabText = new SpannableStringBuilder(String.valueOf(followCount.FOLLOWS));
                    } else {
                        tabText = new SpannableStringBuilder(String.valueOf(followCount.FOLLOWED));
                    }
                    // Spans cover only the count digits; with EXCLUSIVE_EXCLUSIVE the newline and
                    // title appended afterwards stay outside them and keep the tab's 12sp regular
                    // text.
                    tabText.setSpan(sizeSpan, 0, tabText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tabText.setSpan(boldSpan, 0, tabText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tabText.append("\n");
                    tabText.append(tabTitles[i]);
                    tab.setText(tabText);
                }
            }
        });
    }

    /**
     * Sends the current cursor and keyword; a new search resets pageCursor to "0" first, while the
     * load-more listener calls this with the cursor kept from the last page.
     */
    private void requestUserList() {
        presenter.fetchFollowList(pageCursor, pageSize, searchKeyword, "");
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // Built lazily from showSearchPanel; the presenter callbacks and exitSearch use
        // followAdapter and loadMoreAdapter without null checks, so this must run before them.
        followAdapter = new UserFollowNewAdapter(getContext());
        loadMoreAdapter = new NBLoadMoreAdapter<>(followAdapter);
        // Load-more reuses the stored pageCursor, so each footer trigger asks for the page after
        // the last one received.
        loadMoreAdapter.setLoadMoreListener(this::requestUserList);
        loadMoreAdapter.setLoadMoreViewClickListener(this::onLoadMoreStateChanged);
        followAdapter.setItemClickListener(this::onFollowItemClick);
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(loadMoreAdapter);
    }

    /**
     * 加载失败，用户点击重试
     */
    private void onLoadMoreStateChanged(View view, int status) {
        // Status 1 is the failed footer: it is switched to 2 and the same page is requested again.
        // Status 3 is set again unchanged.
        if (status == 1) {
            loadMoreAdapter.setStatus(2);
            requestUserList();
        } else if (status == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * 关注列表点击事件
     *
     * @param user     点击的user
     * @param index    位置
     * @param stateStr {@link UserBean}
     */
    private void onFollowItemClick(UserBean user, int index, int stateStr) {
        // Only stateStr 0 can take the H5 or forward branch; every other value, and 0 without
        // arguments or outside those cases, falls through to the presenter.
        if (stateStr == 0) {
            if (bundleArgs != null) {
                // When opened from H5 with a registered callback, the clicked user goes back as
                // JSON with code 0 and the page closes without any follow action.
                if (bundleArgs.getBoolean("isFromH5", false) && EventJsModule.followListFuntion != null) {
                    EventJsModule.followListFuntion.onCallBack(new JSCallData(0, "", GsonTool.entityToJson(user)));
                    finish();
                    return;
                }

                // With isFollowMode false a click asks for confirmation and, once confirmed, opens
                // a single chat with the user's userIdEcpt and the share_data from the arguments,
                // then leaves this page.
                if (!isFollowMode) {
                    SoulRouter.instance().service(IPrivateChatService.class).getForwardConfirmDialog(getActivity(), "", new OnClickConfirmListener() {
                        @Override
                        public void onClickConfirm() {
                            // 处理转发逻辑
                            SoulRouter.instance().build("/chat/conversationActivity")
                                    .withInt("chatType", 1)
                                    .withString("userIdEcpt", user.userIdEcpt)
                                    .withParcelable("share_data", bundleArgs.getParcelable("share_data"))
                                    .withInt("position", -1).navigate();
                            // Set before the back press so isSearchActiveNotForwarded returns
                            // false from here on, even though searchActive may still be true.
                            chatForwarded = true;
                            getActivity().onBackPressed();
                        }
                    });
                    return;
                }
            }
        }

        // The presenter handles the follow toggle and reports back with the same index through
        // followUserSuccess, cancelFollowSuccess or followError.
        presenter.handleFollowClick(user, index, stateStr, true, 1);
    }

    /**
     * Opens the overlay, hides the host title bar, focuses the search field and shows the
     * keyboard; the source value only reaches analytics.
     */
    public void showSearchPanel(int source) {
        if (getActivity() == null) return;
        // Read by handleEvent to decide whether to reload search results, and by
        // isSearchActiveNotForwarded.
        searchActive = true;
        searchContainer.setVisibility(View.VISIBLE);
        ((FollowActivity) getActivity()).setTitleBarVisibility(View.GONE);
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().requestFocus();
        }
        if (followAdapter == null) {
            initAdapters();
        }
        KeyboardUtils2.setKeyboardVisible(getActivity(), true);
        AnalyticsTracker.trackChatFollowSearch(source);
    }

    @Override
    public void cancelFollowSuccess(int i) {
        // Bounds and null checks guard a stale index. State 1 becomes 0 and 2 becomes 3;
        // followUserSuccess reverses this, turning 3 into 2 and anything else into 1, so a row in
        // state 2 unfollowed and then followed again returns to 2.
        if (followAdapter.getDataList().size() > i && followAdapter.getDataList().get(i) != null) {
            if (followAdapter.getDataList().get(i).followState == 1) {
                followAdapter.getDataList().get(i).followState = 0;
            } else if (followAdapter.getDataList().get(i).followState == 2) {
                followAdapter.getDataList().get(i).followState = 3;
            }
            followAdapter.notifyItemChanged(i);
        }
        // The toast appears even when the index no longer points to a row.
        ToastUtils.showText("取消关注成功");
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    @Override
    public void followUserSuccess(int i) {
        dismissLoading();
        // An index past the end, for example 5 with five rows, returns after the loading dialog is
        // dismissed, leaving the list untouched.
        if (followAdapter.getDataList().size() <= i) {
            return;
        }
        if (followAdapter.getDataList().get(i) == null) {
            return;
        }
        if (followAdapter.getDataList().get(i).followState == 3) {
            followAdapter.getDataList().get(i).followState = 2;
        } else {
            followAdapter.getDataList().get(i).followState = 1;
        }
        followAdapter.notifyItemChanged(i);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fra_user_follow_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getUserFollowSuccess(UserFollowBean followBean) {
        // An empty later page only ends the footer; an empty first page shows the empty view and
        // clears rows left from an earlier search.
        if (CollectionUtils2.isEmpty(followBean.userList)) {
            if (!defaultCursor.equals(pageCursor)) {
                loadMoreAdapter.setStatus(3);
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
            followAdapter.getDataList().clear();
            followAdapter.notifyDataSetChanged();
            return;
        }
        emptyView.setVisibility(View.GONE);
        // The first page replaces the list through updateDataSet; later pages are appended, so
        // rows 0 to 19 are kept and a second page fills 20 to 39.
        if (pageCursor.equals(defaultCursor)) {
            followAdapter.updateDataSet(followBean.userList);
        } else {
            followAdapter.getDataList().addAll(followBean.userList);
            followAdapter.notifyDataSetChanged();
        }
        // The server cursor is checked before it is stored, so the footer status reflects the page
        // just received.
        if ("-1".equals(followBean.pageCursor)) {//-1为从接口里拿到的pageCursor，代表已经到最后一页了
            loadMoreAdapter.setStatus(3);
        } else {
            loadMoreAdapter.setStatus(2);
        }
        // Stored last, so the next load-more request sends the cursor returned with this page.
        pageCursor = followBean.pageCursor;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        if (getActivity() == null) {
            return;
        }
        viewPager        = view.findViewById(R.id.viewpager);
        textMsgTitle   = view.findViewById(R.id.text_msg_title);
        searchLayout = view.findViewById(R.id.searchLayout);
        searchView = view.findViewById(R.id.v_search);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        tabLayout    = view.findViewById(R.id.tab_layout);
        searchContainer= view.findViewById(R.id.lin_search);
        followList   = view.findViewById(R.id.follow_list);
        emptyView    = view.findViewById(R.id.tv_search_empty);
        emptyView = view.findViewById(R.id.tv_search_empty);
        // Every offset change re-checks full collapse and shows or hides the host's search bar.
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        searchLayout.setEditClick(this::onSearchEditClick);
        searchView.setTvRightClickCallBack(this::exitSearch);
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the text empties the list but keeps searchKeyword and pageCursor as
                    // they were; no request is sent.
                    if (TextUtils.isEmpty(editable.toString())) {
                        if (followAdapter != null) {
                            followAdapter.getDataList().clear();
                            followAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Each non-empty edit starts over from page "0"; typing "ab" letter by
                        // letter sends two requests, for "a" then "ab".
                        searchKeyword = editable.toString();
                        pageCursor = defaultCursor;
                        requestUserList();
                    }
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The analytics index is position plus 1 in follow mode and plus 2 otherwise, so
                // tab 0 gives 1 or 2, before the presenter turns it into a source.
                int index = position + (isFollowMode ? 1: 2);
                AnalyticsTracker.trackChatFollowTabExposure(presenter.followStateToSource(index));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (getArguments() != null) {
            bundleArgs = getArguments();
            if (bundleArgs != null) {
                // 设置选中的Fragment索引
                initialTabIndex = bundleArgs.getInt("followInitIdx");
                isFollowMode = bundleArgs.getBoolean(SHOW_MY_ATTENTION_KEY, true);
            }
        }
        // The chosen array's length sets the number of tabs and pages, and each title text also
        // selects its wolfSource.
        if (!isFollowMode) {
            tabTitles = getStringArray(R.array.c_usr_user_follow_tab_attention);
        } else {
            tabTitles = getStringArray(R.array.c_usr_user_follow_tab);
        }

        // In night mode the selected (positive) and unselected (normal) tab colours are the same.
        int positiveTextColor = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xFF686881 : 0xFF282828;
        int normalTextColor = !SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xFFBABABA : 0xFF686881;

        // The 20sp size is converted to pixels once and fixed in the shared span.
        sizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(AppHolder.getContext(), 20.0F));
        boldSpan = new StyleSpan(Typeface.BOLD);

        // The adapter gets the same array, so page titles and tab labels match by position.
        pagerAdapter = new FollowPagerAdapter(tabTitles, getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);


        tabLayout.setTabAdapter(new IndicatorTabLayout.SimpleTabAdapter() {
            private ArgbEvaluator evaluator = new ArgbEvaluator();

            @Override
            public View createTabView(LayoutInflater inflater, ViewGroup container, int position) {
                // Returns no tab view when the fragment is detached from its context.
                if (getContext() == null) {
                    return null;
                }
                TextView tabView = (TextView) inflater.inflate(R.layout.c_usr_item_text_tab, container, false);
                tabView.setTextColor(normalTextColor);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tabView.setTypeface(Typeface.DEFAULT);
                // The placeholder count gets only the size span; the bold span is added when
                // loadFollowCounts rewrites the label.
                SpannableStringBuilder builder = new SpannableStringBuilder("0");
                builder.setSpan(sizeSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("\n");
                builder.append(tabTitles[position]);
                tabView.setText(builder);
                tabView.setPadding((int) DisplayUtils.dpToPx(10), 0, (int) DisplayUtils.dpToPx(10), 0);
                return tabView;
            }

            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
            }

            @Override
            public void onViewTabStateChanged(View oldSelectedTab, View newlySelectedTab, float offset) {
                super.onViewTabStateChanged(oldSelectedTab, newlySelectedTab, offset);
                // Only TextView tabs are recoloured. The offset blends the two colours: the old
                // tab moves from positive to normal and the new tab the other way, so at offset
                // 0.5 both sit halfway.
                if (!(oldSelectedTab instanceof TextView) || !(newlySelectedTab instanceof TextView)) {
                    return;
                }
                ((TextView) oldSelectedTab).setTextColor((Integer) evaluator.evaluate(offset, positiveTextColor, normalTextColor));
                ((TextView) newlySelectedTab).setTextColor((Integer) evaluator.evaluate(offset, normalTextColor, positiveTextColor));
            }
        });
        // Bound after setAdapter so the tab layout can read the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        // Counts are requested after the tabs exist, so getTabTextView can find the label views
        // when the response arrives.
        loadFollowCounts();
        // Posting defers selection until the pager has been laid out. Without arguments in follow
        // mode the second tab opens; otherwise the tab from initialTabIndex opens.
        if (bundleArgs == null && isFollowMode) {
            viewPager.post(this::selectSecondTab);
        } else {
            viewPager.post(this::selectInitialTab);
        }
    }

    /**
     * Inner class that reads the outer fragment's isFollowMode and bundleArgs each time a page is
     * built.
     */
    class FollowPagerAdapter extends FragmentStatePagerAdapter {

        private String[] tabTitles;

        FollowPagerAdapter(String[] titles, FragmentManager manager) {
            super(manager);
            tabTitles = titles;
        }

        /**
         * Maps a title's exact text to the source number passed to the child page as "wolfSource";
         * any other title gives 0.
         */
        private int getWolfSourceForTab(String tab) {
            switch (tab) {
                case "密友":
                    return 9;
                case "关注我":
                    return 8;
                case "我关注":
                    return 7;
                default:
                    return 0;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Page type is position plus 1, plus one more with isFollowMode false: tab 0 gets type
            // 1 in follow mode and 2 otherwise.
            int index = position + 1;
            if (!isFollowMode) {
                index += 1;
            }
            // With arguments each page is a UserFollowNewFragment carrying share_data, type and
            // wolfSource; without them every page is a UserGroupParentFragment built from null.
            if (bundleArgs != null) {
                Bundle args = new Bundle();
                args.putParcelable("share_data", bundleArgs.getParcelable("share_data"));
                args.putInt("type", index);
                args.putInt("wolfSource", getWolfSourceForTab(tabTitles[position]));
                return UserFollowNewFragment.newInstance(args);
            }
            return UserGroupParentFragment.Companion.newInstance(null);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start under the id from id() and the params from params().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    public void refreshData() {
        // Only delegates to the presenter's openMyQrCode.
        presenter.openMyQrCode();
    }

    /**
     * 显示加载错误
     */
    @Override
    public void showError() {
        // Only later pages switch the footer to the retry state 1; a failed first page leaves the
        // footer as it was.
        if (!defaultCursor.equals(pageCursor)) {
            loadMoreAdapter.setStatus(1);
        }
    }

    /**
     * True while the search panel is open and no confirmed forward to chat has happened.
     */
    public boolean isSearchActiveNotForwarded() {
        return !chatForwarded && searchActive;
    }

    private boolean searchActive;

    @Override
    public UserHomeFollowPresenter createPresenter() {
        return new UserHomeFollowPresenter(this);
    }

    /**
     * 点击搜索栏右侧“取消”
     */
    public void exitSearch() {
        if (getActivity() == null) {
            return;
        }
        // Clearing the field fires afterTextChanged with empty text, which also clears the list
        // before the explicit clear below.
        searchActive = false;
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().setText(null);
        }
        KeyboardUtils2.setKeyboardVisible(getActivity(), false);
        searchContainer.setVisibility(View.GONE);
        ((FollowActivity) getActivity()).setTitleBarVisibility(View.VISIBLE);
        // The rows are cleared so a reopened panel starts empty.
        followAdapter.getDataList().clear();
        followAdapter.notifyDataSetChanged();
    }

    @Subscribe
    @Override
    public void handleEvent(FollowChangedEvent event) {
        // Counts are always reloaded; search results are refetched from page "0" with the last
        // keyword only while the panel is open.
        loadFollowCounts();
        if (searchActive) {
            pageCursor = defaultCursor;
            requestUserList();
        }
    }

    @Override
    public String id() {
        // Fixed page id used by the analytics call in onResume.
        return "ChatList_FollowList";
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are supplied.
        return null;
    }

}
