/*
 * Hosts a follow list for either the signed-in user or another user, chosen by the intent's "isMe"
 * extra, and shows the main list in a fragment placed in the container view. Only for the user's
 * own list, a search overlay with its own RecyclerView is available. Typing in the overlay sends
 * paged queries through the presenter, whose callbacks fill or extend the adapter and set the
 * load-more footer status. Row actions follow or unfollow a user and flip the row's followState in
 * place. A two-step dialog triggers a bulk clean of the follow list, limited by a timestamp kept
 * in prefs, and the follow-list visibility label is kept in sync from a network fetch and from
 * event bus messages.
 */
package cn.syvefen.android.component.home.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.HomeEvent;
import app.model3.FlagHolder;
import storage.SkvPrefs;
import app.user.api.UserApiHelper;
import app.usergroup.UserFollowPresenter;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

@RegisterEventBus
@Router(path = "/home/UserCenterFollowActivity")
public class UserCenterFollowActivity extends BaseActivity<UserFollowPresenter> implements IUserFollowView, EventHandler<HomeEvent>, IPageParams {
    private boolean isMe;
    TextView searchEmptyText;
    ImageView oneKeyCleanButton;
    private UserCenterFollowAdapter followAdapter;
    TextView followSetText;
    /**
     * Set to 1 for the user's own list and 3 for another user's; it is passed to the follow
     * fragment.
     */
    private int pageType;
    RelativeLayout followSetLayout;

    TextView titleText;
    AppBarLayout appBarLayout;
    ImageView searchIcon;
    /**
     * Mirrors the visibility setting: true when the setting reports showFollowCount, updated both
     * by loadFollowSetting and by the event bus handler.
     */
    private boolean showFollowCount;

    CommonSearchView searchLayout;
    ConstraintLayout searchContainer;
    RecyclerView followList;
    CommonSearchView searchView;
    ImageView backButton;
    /**
     * True while the search overlay is shown; onBackPressed reads it to close the overlay instead
     * of leaving the page.
     */
    private boolean isSearching;
    private UserCenterFollowFragment followFragment;
    private String searchKeyword;
    /**
     * Paging cursor for search: "0" requests the first page, and after each successful response it
     * takes the cursor the server returned.
     */
    private String pageCursor;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    private final String initialCursor = "0";
    /**
     * Number of users asked for per search request.
     */
    private int pageSize = 20;
    private String targetIdEcpt;

    /**
     * Reports the page start to analytics on every resume; the page name comes from id() and the
     * extra fields from params().
     */
    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Maps a followState to the label passed to the user home page: 1 gives "FOLLOW", 3 gives
     * "FOLLOWED", and 2 or any other value keeps the default "FOLLOWS".
     */
    public String followStateLabel(int state) {

        String label = "FOLLOWS";

        switch (state) {
            case 1:
                label = "FOLLOW";
                break;
            case 2:
                break;
            case 3:
                label = "FOLLOWED";
                break;
        }
        return label;
    }

    /**
     * The search icon shows only when the app bar is fully collapsed and the list is the user's
     * own, e.g. with a scroll range of 300 it appears at offset -300 and hides again at -299.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        if (Math.abs(offset) == layout.getTotalScrollRange() && this.isMe) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSearchEditClicked() {
        enterSearchMode(2);
    }

    private void onSearchIconClicked(View view) {
        this.enterSearchMode(1);
    }

    private void onOneKeyCleanClicked(View view) {
        showOneKeyCleanDialog();
    }

    /**
     * Wires the unfollow confirmation layout: cancel only closes the dialog, confirm sends the
     * unfollow request for that row.
     */
    private void bindCancelFollowDialog(String followUserId, int position, Dialog dialog) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> closeDialog(dialog, v));
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> cancelFollow(followUserId, dialog, position, v));
    }

    private static void closeDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The dialog is closed on both success and error, so the user never stays stuck in it while
     * the request is pending.
     */
    private void cancelFollow(String followUserId, Dialog dialog, int position, View view) {
        UserApiHelper.unfollowUser(followUserId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dialog.dismiss();
                ToastUtils.showText("取消关注失败");
            }

            @Override
            public void onNext(Object obj) {
                dialog.dismiss();
                // The size check guards against the list having been cleared or shortened (for
                // example by editing the search text) while the request was in flight.
                if (followAdapter.getDataList().size() > position && followAdapter.getDataList().get(position) != null) {
                    int followState = followAdapter.getDataList().get(position).followState;
                    // Unfollow is the inverse of followUserSuccess: state 1 becomes 0 and 2
                    // becomes 3; any other state is left as is but the row is still redrawn.
                    if (followState == 1) {
                        followAdapter.getDataList().get(position).followState = 0;
                    } else if (followState == 2) {
                        followAdapter.getDataList().get(position).followState = 3;
                    }
                    followAdapter.notifyItemChanged(position);
                }
                ToastUtils.showText("取消关注成功");
            }
        });
    }

    /**
     * Clicks on the load-more footer: status 1, which showError sets after a failed page, switches
     * to 2 and requests the same cursor again; status 3 is re-applied unchanged.
     */
    private void onLoadMoreClicked(View itemView, int loadStatus) {
        if (loadStatus == 1) {
            loadMoreAdapter.setStatus(2);
            loadFollowList();
        } else if (loadStatus == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * Action 0 opens the tapped user's home page; action 1 asks for confirmation before
     * unfollowing a user in state 1 or 2, and follows directly in any other state, leaving the row
     * update to followUserSuccess.
     */
    private void onFollowItemAction(UserBean data, int position, int action, int flag) {
        if (action == 0) {
            UserHomeActivity.open(data.userIdEcpt, followStateLabel(data.followState));
        } else if (action == 1) {
            if (data.followState == 1 || 2 == data.followState) {
                showCancelFollowGuide(data.userIdEcpt, position);
            } else {
                presenter.followUser(data.userIdEcpt, position);
            }
        }
    }

    private void openFollowSetting(View view) {
        SoulRouter.instance().service(ISetting.class).launchForAB(UserCenterFollowActivity.this);
    }

    /**
     * Runs after the second confirmation; the timestamp is saved when the request is sent, not
     * when it succeeds, so a clean at 10:00 blocks another until 11:00 whatever the outcome. With
     * no saved value the default 0 lets the first clean through.
     */
    private Unit oneKeyCleanFollowing() {
        // one-key clean is limited to once per hour
        if (System.currentTimeMillis() - SkvPrefs.getLong("lastOneKeyCleanFollowingTimeMs", 0L) < 3600000) {
            ToastPresenter.showStringRes(R.string.c_usr_tip_cleanuser_frequently);
        } else {
            cleanAllFollowing();
            // The toast is shown as soon as the request is sent, before any response arrives.
            ToastPresenter.showStringRes(R.string.c_usr_cleaning_user);
            SkvPrefs.putLong("lastOneKeyCleanFollowingTimeMs", System.currentTimeMillis());
        }
        return null;
    }

    /**
     * Confirming the first dialog opens a second confirmation, whose confirm button finally runs
     * oneKeyCleanFollowing.
     */
    private Unit oneKeyCleanCallback() {
        showCleanConfirmDialog(this::oneKeyCleanFollowing);
        return null;
    }

    /**
     * Sends the bulk clean request for the "MY_FOLLOW" list; the success callback does nothing, so
     * the visible lists are not refreshed here.
     */
    private void cleanAllFollowing() {
        UserApiHelper.cleanUsers("MY_FOLLOW", new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object obj) {
            }
        });
    }

    private void showCleanConfirmDialog(Function0<Unit> onConfirm) {
        RingDialog.AttributeConfig build = new RingDialog.AttributeConfig();
        build.setType(RingDialogType.P12);
        build.setTitle(this.getString(R.string.c_usr_clean_confirm_title));
        build.setContent(this.getString(R.string.c_usr_clean_confirm_content));
        build.setConfirmText(this.getString(R.string.confirm));
        build.setCancelText(this.getString(R.string.cancel));
        build.setConfirmListener(onConfirm);
        RingDialog.newInstance(build).showDialog(this.getSupportFragmentManager());
    }

    /**
     * First step of the bulk clean flow, opened from the clean button; its confirm leads to
     * showCleanConfirmDialog.
     */
    private void showOneKeyCleanDialog() {
        RingDialog.AttributeConfig attributeConfig = new RingDialog.AttributeConfig();
        attributeConfig.setType(RingDialogType.P12);
        attributeConfig.setTitle(this.getString(R.string.c_usr_onekey_clean_follow_title));
        attributeConfig.setContent(this.getString(R.string.c_usr_onekey_clean_follow_content));
        attributeConfig.setConfirmText(this.getString(R.string.c_usr_btn_confirm_clean));
        attributeConfig.setCancelText(this.getString(R.string.c_usr_btn_cancel_clean));
        attributeConfig.setConfirmListener(this::oneKeyCleanCallback);
        RingDialog.newInstance(attributeConfig).showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the search overlay, focuses its input and opens the keyboard; the adapter pair is
     * built lazily on the first entry and reused afterwards.
     */
    private void enterSearchMode(int source) {
        isSearching = true;
        searchContainer.setVisibility(View.VISIBLE);
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().requestFocus();
        }
        if (followAdapter == null) {
            setupRecyclerView();
        }
        KeyboardUtils2.setKeyboardVisible(this, true);
    }


    /**
     * Reads the intent extras and sets up the page for the own list (title, search bar, visibility
     * setting) or for another user's list (both hidden); with no extras isMe stays false and the
     * title text is left unset.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_usr_activity_user_center_follow);
        // The views are bound now (not after init), because the code below fills them.
        endDeferBindEvent();
        if (getIntent().getExtras() != null) {
            isMe = getIntent().getBooleanExtra("isMe", false);
            targetIdEcpt = getIntent().getStringExtra("targetIdEcpt");
            if (isMe) {
                pageType = 1;
                titleText.setText("我关注的人");
                searchLayout.setVisibility(View.VISIBLE);
                followSetLayout.setVisibility(View.VISIBLE);
                // Only for the AB variant 'b' is the hint text above the visibility setting
                // replaced.
                boolean letMyFollowListShowToOthersVisible = LoginABTestUtils.code452 == 'b';
                if(letMyFollowListShowToOthersVisible){
                    ((TextView) findViewById(R.id.hintText)).setText("谁可以看到我的关注和被关注列表");
                }
                loadFollowSetting();
            } else {
                pageType  = 3;
                titleText.setText("Ta关注的人");
                searchLayout.setVisibility(View.GONE);
                followSetLayout.setVisibility(View.GONE);
            }
        }
        // Set again here because views are bound before isMe is read from the intent, so the
        // earlier call in bindEvent still saw the default false.
        oneKeyCleanButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        showFollowFragment();
    }

    /**
     * Fills the visibility label from the push message setting; a null response is treated like
     * showFollowCount being false. The click listener is attached right away, not after the
     * response.
     */
    private void loadFollowSetting() {
        NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pMSSetting) {
                if (pMSSetting != null && pMSSetting.showFollowCount) {
                    followSetText.setText("所有人");
                    showFollowCount = true;
                } else {
                    followSetText.setText("仅自己");
                    showFollowCount = false;
                }
            }
        });
        followSetText.setOnClickListener(v -> openFollowSetting(v));
    }

    /**
     * Builds the unfollow confirmation with a transparent background; bindCancelFollowDialog
     * attaches its buttons once the dialog view exists.
     */
    private void showCancelFollowGuide(String followUserId, int position) {
        CommonGuideDialog cancel_follow = new CommonGuideDialog(this, R.layout.c_usr_dialog_cancel_follow);
        cancel_follow.setBgTransparent();
        cancel_follow.setConfig(dif -> bindCancelFollowDialog(followUserId, position, dif), false);
        cancel_follow.show();
    }

    /**
     * The fragment gets follow type 1 for the own list and 5 for another user's, plus the target
     * id and pageType, and replaces whatever is in the container.
     */
    private void showFollowFragment() {
        int followType = isMe ? 1 : 5;
        followFragment = UserCenterFollowFragment.newFollowInstance("1", targetIdEcpt, this.pageType, followType, isMe);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, followFragment).commit();
    }

    /**
     * The load-more adapter wraps the follow adapter, so the RecyclerView gets the wrapper while
     * data edits go through followAdapter; reaching the end and tapping the footer both call
     * loadFollowList.
     */
    private void setupRecyclerView() {
        followAdapter = new UserCenterFollowAdapter(getContext(), false);
        loadMoreAdapter = new NBLoadMoreAdapter<>(followAdapter);
        loadMoreAdapter.setLoadMoreListener(() -> loadFollowList());
        loadMoreAdapter.setLoadMoreViewClickListener((view, position) -> onLoadMoreClicked(view, position));
        followAdapter.setOnItemClickListener((data, position, action, flag) -> onFollowItemAction(data, position, action, flag));
        followList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        followList.setAdapter(loadMoreAdapter);
    }

    /**
     * Clearing the input also fires the text watcher's empty-text branch; the list is cleared here
     * as well so it is empty before the overlay is reopened.
     */
    private void exitSearchMode() {
        isSearching = false;
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().setText(null);
        }
        KeyboardUtils2.setKeyboardVisible(this, false);
        searchContainer.setVisibility(View.GONE);
        followAdapter.getDataList().clear();
        followAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (isSearching) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Searches with the current cursor, page size and keyword; callers must set pageCursor and
     * searchKeyword first, as the text watcher does.
     */
    private void loadFollowList() {
        this.presenter.fetchUserFollowByType(this.pageCursor, this.pageSize, this.searchKeyword, "1", targetIdEcpt);
    }

    /**
     * Binds every view and click handler; oneKeyCleanButton visibility is set here from isMe and
     * again in init once the intent is read.
     */
    @Override
    protected void bindEvent() {
        followSetText = findViewById(R.id.show_follow_set_text);
        followSetLayout = findViewById(R.id.set_follow_show_layout);
        titleText = findViewById(R.id.text_msg_title);
        searchIcon = findViewById(R.id.iv_search);
        searchLayout = findViewById(R.id.searchLayout);
        searchView = findViewById(R.id.v_search);
        appBarLayout = findViewById(R.id.appbar_layout);
        searchContainer = findViewById(R.id.lin_search);
        followList = findViewById(R.id.follow_list);
        searchEmptyText = findViewById(R.id.tv_search_empty);
        backButton = findViewById(R.id.fans_back);
        oneKeyCleanButton = findViewById(R.id.imv_onekey_clean);

        appBarLayout.addOnOffsetChangedListener((layout, offset) -> onAppBarOffsetChanged(layout, offset));
        backButton.setOnClickListener(view -> onBackClicked(view));
        searchLayout.setEditClick(() -> this.onSearchEditClicked());
        searchIcon.setOnClickListener(view -> onSearchIconClicked(view));
        searchView.setTvRightClickCallBack(() -> exitSearchMode());
        oneKeyCleanButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        oneKeyCleanButton.setOnClickListener(view -> this.onOneKeyCleanClicked(view));
        if (searchView.getEtSearch() != null) {
            searchView.getEtSearch().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty query clears the results instead of searching, and the cursor and
                    // keyword are left as they were.
                    if (TextUtils.isEmpty(editable.toString())) {
                        if (followAdapter != null) {
                            followAdapter.getDataList().clear();
                            followAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    // Every non-empty edit starts a new search from the first page, e.g. typing
                    // "ab" sends one request for "a" and another for "ab", each with cursor "0".
                    searchKeyword = editable.toString();
                    pageCursor = "0";
                    loadFollowList();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    @Override
    public void cancelFollowSuccess(int position) {
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void followError() {
    }

    /**
     * Inverse of the unfollow update: state 3 becomes 2 and any other state becomes 1, with the
     * same bounds check on position.
     */
    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        if (followAdapter.getDataList().size() > position && followAdapter.getDataList().get(position) != null) {
            if (followAdapter.getDataList().get(position).followState == 3) {
                followAdapter.getDataList().get(position).followState = 2;
            } else {
                followAdapter.getDataList().get(position).followState = 1;
            }
            followAdapter.notifyItemChanged(position);
        }
    }

    /**
     * An empty page after the first only ends paging with status 3; an empty first page shows the
     * empty text and clears the list.
     */
    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        if (CollectionUtils2.isEmpty(userFollowBean.userList)) {
            if (!"0".equals(pageCursor)) {
                loadMoreAdapter.setStatus(3);
                return;
            }
            searchEmptyText.setVisibility(View.VISIBLE);
            followAdapter.getDataList().clear();
            followAdapter.notifyDataSetChanged();
            return;
        }
        searchEmptyText.setVisibility(View.GONE);
        // Cursor "0" replaces the data with the new page; any other cursor appends, e.g. a first
        // page of 20 followed by a page of 5 shows 25 rows.
        if (pageCursor.equals("0")) {
            followAdapter.updateDataSet(userFollowBean.userList);
        } else {
            followAdapter.getDataList().addAll(userFollowBean.userList);
            followAdapter.notifyDataSetChanged();
        }
        // a cursor of "-1" marks the last page
        if ("-1".equals(userFollowBean.pageCursor)) {
            loadMoreAdapter.setStatus(3);
        } else {
            loadMoreAdapter.setStatus(2);
        }
        // Stored after the status is set, so the next loadFollowList continues from the server's
        // cursor.
        pageCursor = userFollowBean.pageCursor;
    }

    @Override
    protected UserFollowPresenter createPresenter() {
        return new UserFollowPresenter(this);
    }

    /**
     * Errors on the first page change nothing visible; on later pages the footer gets status 1,
     * which onLoadMoreClicked treats as retry.
     */
    @Override
    public void showError() {
        if (!"0".equals(pageCursor)) {
            loadMoreAdapter.setStatus(1);
        }
    }

    @Override
    public void handleEvent(HomeEvent homeEvent) {

    }

    /**
     * Delivered on the main thread because it changes a view; it keeps the label and
     * showFollowCount in step with the setting, using the same two texts as loadFollowSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetFollowStateEvent(FlagHolder flagHolder) {
        followSetText.setText(flagHolder.flag ? "所有人" : "仅自己");
        showFollowCount = flagHolder.flag;
    }


    /**
     * No extra analytics fields are reported for this page.
     */
    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    /**
     * Page name for analytics, different for the own list and another user's list.
     */
    @Override
    public String id() {
        if (isMe) {
            return "HomePage_MyFollowing";
        }
        return "HomePage_TAFollowing";
    }
}
