/*
 * Shows the user's address book: a paged list of followed users, plus count rows, navigation rows
 * and a bubble entry. The list switches between all follows (type 1) and mutual friends (type 2).
 * initViewsAndEvents finds the views and wires clicks, and initData builds the adapter and the
 * view model. Every resume and every DefaultTrueFlagBean event calls loadFollowList, whose
 * callbacks pass data for the still-current type to handleFollowData. pageCursor and currentType
 * are shared by the tab handlers, the load-more listener and those callbacks. The bubble entry and
 * red point follow LiveData on an AddressViewModel taken from the parent fragment.
 */
package cn.syvefen.android.component.chat.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.component.bubble.BubbleActivity;
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter;
import cn.syvefen.android.component.bubble.helper.BubbleEnterView;
import cn.syvefen.android.component.chat.FollowSearchActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.FollowApis;
import cn.syvefen.android.component.chat.api.vm.AddressViewModel;
import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.chat.bean.FollowUserBean;
import cn.syvefen.android.component.chat.bean.MetricInfo;
import cn.syvefen.android.component.chat.bean.AddressStatus;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;

import app.http.HttpCallback;

import app.chat3.DefaultTrueFlagBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;

import app.util2.SharedPrefs;
import app.util2.NetworkUtils;
import app.util2.CollectionUtils2;
import media.edit.utils.StringUtils2;

import app.analytics4.PaoPaoTracker;

import asyncresult.ResultCache;

@RegisterEventBus
public class AddressListFragment extends LazyFragment implements IPageParams {
    private TextView showAllTab;
    private TextView friendTab;
    /**
     * Number of users requested in each page.
     */
    private final int PAGE_SIZE = 30;
    LightAdapter<FollowUserBean> adapter;
    private EasyRecyclerView recyclerView;
    private ImageView emptyView;
    /**
     * Cursor for the next page. An empty string means the first page. After each non-empty
     * refreshed page it is replaced by the server's cursor.
     */
    private String pageCursor;
    private RelativeLayout bubbleEnterLayout;
    private ImageView enterIcon;
    private View redPointView;
    private ViewStub viewStub;
    private View vFriendEntrance;
    private AddressViewModel viewModel;
    private boolean initialized = true;
    private BubbleEnterView bubbleHelper;
    private MetricInfo metricInfo;
    //1-所有关注的人 2-朋友列表，互相关注
    private int currentType = 1;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_address_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // rootView is assigned from the ResultCache entry before super.onCreateView runs, so that
        // call runs with the field already set.
        this.rootView = (View) ResultCache.take("AddressViewInflate");
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        return view;
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        trackPageStart();
        // isRefresh is true only while the cursor is empty. If pageCursor is "abc", a resume loads
        // with isRefresh false, and handleFollowData then updates only the counts.
        loadFollowList(currentType, TextUtils.isEmpty(pageCursor), pageCursor);
        refreshData();
        if (firstResume) {
            firstResume = false;
        }
    }

    @Subscribe
    public void handleEvent(DefaultTrueFlagBean ignore) {
        // The event restarts from the first page. Its enabled flag becomes isRefresh, so a false
        // flag refreshes only the counts, not the list.
        pageCursor = "";
        loadFollowList(currentType, ignore.enabled, "");
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // recyclerView and enterIcon must already have been found by initViewsAndEvents.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LightAdapter<>(getContext(), true);
        // Both arguments are ignored. The next page is requested with the stored pageCursor and
        // always as a refresh, so a non-empty cursor makes handleFollowData append.
        adapter.setOnLoadMoreListener((loadPosition, firstPage) -> reloadList(loadPosition, firstPage));
        recyclerView.setAdapter(adapter);
        // With an empty cursor, the first response replaces the list rather than appending to it.
        pageCursor = "";
        initViewModel();
        // bubbleHelper is built from viewModel, so initViewModel has to run first.
        bubbleHelper = new BubbleEnterView(viewModel);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        recyclerView = view.findViewById(R.id.rv_follow);
        showAllTab = view.findViewById(R.id.tv_show_all);
        friendTab = view.findViewById(R.id.tv_show_friendly);
        emptyView = view.findViewById(R.id.ivEmpty);
        initSubViews(view);
        showAllTab.setSelected(true);
        $clicks(R.id.tv_show_all, this::showAllList);
        $clicks(R.id.tv_show_friendly, this::showFriendList);
        $clicks(R.id.rl_remark_list, v -> {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("Tab", "备注");
            RingAnalyticsV2.getInstance().onEvent("clk", "MailList_ClickTab", hashMap);
            SoulRouter.instance().build("/user/RemarkListActivity").navigate();
        });
        $clicks(R.id.rlFollowEachOther, v -> {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("Tab", "密友");
            RingAnalyticsV2.getInstance().onEvent("clk", "MailList_ClickTab", hashMap);
            SoulRouter.instance().build("/user/CronyActivity").navigate();
        });
        $clicks(R.id.rlFollowMe, AddressListFragment::openFollowedUsers);
        // The chat room row is hidden even though its click is wired just below.
        vh.setVisible(R.id.rlChatRoom, false);
        $clicks(R.id.rlChatRoom, AddressListFragment::openMyGroup);
        $clicks(R.id.rlMpChat, AddressListFragment::openMyMpList);
        ((CommonSearchView) vh.getView(R.id.searchLayout)).setEditClick(this::openFollowSearch);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // appBarBehavior is captured only when the layout uses AppBarLayout.Behavior; otherwise it
        // stays null.
        if (behavior instanceof AppBarLayout.Behavior) {
            appBarBehavior = (AppBarLayout.Behavior) behavior;
        }
    }

    private void reloadList(int loadPosition, boolean firstPage) {
        loadFollowList(currentType, true, pageCursor);
    }

    /**
     * requestType captures the tab at call time, while the request itself sends currentType. For
     * example, if a type 1 load is in flight and the user switches to type 2, the type 1 reply is
     * dropped by the checks below.
     */
    private void loadFollowList(final int requestType, final boolean isRefresh, final String cursor) {
        FollowApis.loadAddressBookInfo(cursor, PAGE_SIZE, true, currentType, new HttpCallback<FollowDataBean>() {
            @Override
            public void onData(FollowDataBean followDataBean) {
                super.onData(followDataBean);
                if (NetworkUtils.isNetworkConnected()) return;
                if (requestType != currentType) {
                    return;
                }
                handleFollowData(followDataBean, isRefresh, cursor);
            }

            @Override
            public void onNext(FollowDataBean followDataBean) {
                // A null payload is ignored, so handleFollowData never sees null here.
                if (followDataBean == null) return;
                if (requestType != currentType) {
                    return;
                }
                handleFollowData(followDataBean, isRefresh, cursor);
            }
        });
    }

    private void handleFollowData(FollowDataBean followDataBean, boolean isRefresh, String cursor) {
        // The counts update on every response, even when isRefresh is false. The title shows
        // followCount on tab 1 and friendCount otherwise.
        if (followDataBean.metricInfo != null) {
            metricInfo = followDataBean.metricInfo;
            vh.setText(R.id.tv_remark_list, metricInfo.remarkCount);
            vh.setText(R.id.tvFriendCount, followDataBean.metricInfo.friendCount);
            vh.setText(R.id.tvMpNums, followDataBean.metricInfo.mpCount);
            vh.setText(R.id.tvFansCount, followDataBean.metricInfo.fansCount);
            vh.setText(R.id.tvChatroom, followDataBean.metricInfo.collectGroupCount);
            vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num), currentType == 1 ? followDataBean.metricInfo.followCount : followDataBean.metricInfo.friendCount));
        }
        if (isRefresh) {
            if (!CollectionUtils2.isEmpty(followDataBean.followInfo.userList)) {
                emptyView.setVisibility(View.GONE);
                emptyView.setImageDrawable(null);
                // More pages are assumed until the returned cursor says otherwise.
                adapter.setHasMore(true);
                // An empty cursor means a first page, which replaces the list; a non-empty cursor
                // appends.
                if (StringUtils2.isEmpty(cursor)) {
                    adapter.setData(followDataBean.followInfo.userList);
                } else {
                    adapter.addData(followDataBean.followInfo.userList);
                }
                pageCursor = followDataBean.followInfo.pageCursor;
                // A returned cursor of "-1" takes the same adapter.setHasMore(false) path as an empty page.
                if ("-1".equals(pageCursor)) {
                    adapter.setHasMore(false);
                }
            } else {
                // The empty image appears only when the adapter holds nothing at all. An empty
                // later page just stops loading more.
                if (adapter.getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    Glide.with(emptyView).load(R.drawable.img_empty_chat).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The drawable is applied only if the context is still alive when
                            // Glide delivers it.
                            if (!GlideUtils.isContextDestroyed(getContext())) {
                                emptyView.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                adapter.setHasMore(false);
            }
        }
    }

    private void initSubViews(View view) {
        bubbleEnterLayout = view.findViewById(R.id.bubbleEnterRl);
        enterIcon = view.findViewById(R.id.enterIconIv);
        redPointView = view.findViewById(R.id.redPointNewView);
        // In the A/B branch, the bubble entry starts hidden until the bubbling LiveData asks to
        // show it.
        ViewExtKt.setVisibleOrGone(bubbleEnterLayout, false);
        ViewExtKt.setOnSingleClickListener(bubbleEnterLayout, this::onBubbleClick);
        vFriendEntrance = view.findViewById(R.id.ll_friend_moment_entrance);
        vFriendEntrance.setOnClickListener(AddressListFragment::openFriendMomentPublish);
        viewStub = view.findViewById(R.id.viewStub);
    }

    private void initViewModel() {
        if (getParentFragment() != null) {
            // The view model is scoped to the parent fragment, so this page shares it with the
            // parent's other users.
            viewModel = new ViewModelProvider(getParentFragment()).get(AddressViewModel.class);
        }
        // In night mode, the icon is dimmed only for the A/B test layout.
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
            if (viewModel.isBubbleABTest()) {
                enterIcon.setAlpha(0.7f);
            }
        }
        viewModel.getLiveData().observe(this, this::onRedPointChanged);
        viewModel.getBubblingEnterLiveData().observe(this, this::onBubbleEnterChanged);
    }


    /**
     * Returns null as the Unit result that the Kotlin click listener type expects.
     */
    private Unit onBubbleClick(RelativeLayout relativeLayout) {
        PaoPaoTracker.trackMailListPaoPaoClick();
        viewModel.resetChatUiState();
        BubbleActivity.launch(getActivity());
        return null;
    }

    private static void openFriendMomentPublish(View v) {
        SoulRouter.instance().buildRoute("/friendMoment/publish").withInt("source", 4).navigate();
    }

    /**
     * Runs on every resume: it asks the view model for the bubble entry, then restarts the bubble
     * animation.
     */
    private void refreshData() {
        if (viewModel != null) {
            viewModel.loadBubbleEnter2();
        }
        bubbleHelper.playAnimation();
    }

    private void onRedPointChanged(AddressStatus status) {
        // The A/B test layout toggles its own red point; the other layout delegates to
        // bubbleHelper.
        if (viewModel.isBubbleABTest()) {
            ViewExtKt.setVisibleOrGone(redPointView, status.isShowRedPoint());
        } else {
            bubbleHelper.setRedPointVisible(status.isShowRedPoint());

        }
    }

    private void onBubbleEnterChanged(BubblingEnter bubblingEnter) {
        // A false showEnter returns early and never hides anything, so an entry once shown stays
        // shown.
        if (!bubblingEnter.getShowEnter()) return;
        if (viewModel.isBubbleABTest()) {
            ViewExtKt.setVisibleOrGone(bubbleEnterLayout, true);
        } else {
            bubbleHelper.updateBubble(viewStub, bubblingEnter.getShowEnter());
        }
    }

    private void showAllList(Object v) {
        // Reselecting the current tab does nothing. Otherwise the cursor resets and the adapter is
        // cleared before loading, so the reply replaces the list. The title uses the cached follow
        // count and is skipped until metrics first arrive.
        if (1 == currentType) {
            return;
        }
        pageCursor = "";
        showAllTab.setSelected(true);
        friendTab.setSelected(false);
        currentType = 1;
        adapter.clearData();
        loadFollowList(currentType, true, pageCursor);
        if (metricInfo == null) return;
        vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num), metricInfo.followCount));
    }

    private void showFriendList(Object v) {
        // Mirrors showAllList for tab 2, using the cached friend count for the title.
        if (2 == currentType) {
            return;
        }
        pageCursor = "";
        showAllTab.setSelected(false);
        friendTab.setSelected(true);
        currentType = 2;
        adapter.clearData();
        loadFollowList(currentType, true, pageCursor);
        if (metricInfo == null) return;
        vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num), metricInfo.friendCount));
    }

    private static void openFollowedUsers(Object v) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("Tab", "关注我");
        RingAnalyticsV2.getInstance().onEvent("clk", "MailList_ClickTab", hashMap);
        // Opens the followers page for the current user, with isMe set.
        SoulRouter.instance()
                .build("/home/UserCenterFollowedActivity")
                .withBoolean("isMe", true)
                .withString("targetIdEcpt", UserSession.getCurrentUserIdEcpt())
                .navigate();
    }

    private static void openMyGroup(Object v) {
        SoulRouter.instance().buildRoute("/user/MyGroupActivity").navigate();

    }

    private static void openMyMpList(Object v) {
        SoulRouter.instance().buildRoute("/user/MyMpListActivity").navigate();
    }

    /**
     * 搜索功能
     */
    private void openFollowSearch() {
        Intent intent = new Intent(getActivity(), FollowSearchActivity.class);
        startActivity(intent);
        // Zero animation resources suppress the transition animation.
        getActivity().overridePendingTransition(0, 0);
    }

    AppBarLayout appBarLayout = null;
    AppBarLayout.Behavior appBarBehavior = null;

    public void trackPageStart() {
        // Page start is reported only when the host activity's Router path is contained in
        // "/common/homepage". For example, "/common/homepage" or "/common" match, "/chat/list"
        // does not, and an activity without the annotation is skipped.
        if (activity == null) {
            return;
        }

        Router router = activity.getClass().getAnnotation(Router.class);
        if (router == null) {
            return;
        }

        String path = router.path();
        String homePath = "/common/homepage";
        if (homePath.contains(path)) {
            RingAnalyticsV2.getInstance().onPageStart(this);
        }
    }


    @Override
    public String id() {
        // Page id reported to analytics for this screen.
        return "ChatList_MailList";
    }

    @Override
    public void onFirstUserVisible() {
    }

    @Override
    public void onUserVisible() {
        // The bubble animation plays while the fragment is visible and pauses when it is hidden.
        bubbleHelper.playAnimation();
    }

    @Override
    public void onUserInvisible() {
        bubbleHelper.pauseAnimation();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Map<String, Object> params() {
        // No extra page parameters are sent with analytics.
        return null;
    }
}
