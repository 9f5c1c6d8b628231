/*
 * Searches the user's followed users as they type and shows the results page by page in a
 * load-more list. Every non-empty change of the box resets pageCursor to a new first-page String
 * and asks for page one. Each response checks that the cursor it was started with is still the
 * current one before it touches the list, then moves the cursor forward. Item clicks open a
 * profile, a gift wall or a complaint page, or follow and unfollow the user. Each follow change
 * updates that row's followState in place.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.ringgift.track.GiftTracker;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.context.AppHolder;
import app.group.api.GroupChatApiService;
import app.profile.UserSession;
import app.user.UserRequests;

import web.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

public class FollowSearchActivity extends BaseActivity {
    /**
     * Bound in init; searchEdit is the text field inside searchView.
     */
    CommonSearchView searchView;
    EditText searchEdit;
    RecyclerView followList;
    TextView emptyView;
    private UserFollowNewAdapter adapter;
    private NBLoadMoreAdapter<UserBean,EasyViewHolder> loadMoreAdapter;
    /**
     * Cursor for the next request. It starts from firstPage for each query and is replaced by the
     * server's cursor after each non-empty page; "-1" means no more pages.
     */
    private String pageCursor;
    //记录第一请求页
    private final String firstPage = "0";
    /**
     * Last non-empty query. Load-more and retry requests reuse it.
     */
    private String searchKeyword;
    private final int pageSize = 20;
    /**
     * The "from" extra. The value "reportChat" turns every item click into opening the complaint
     * page.
     */
    private String from;

    /**
     * Opens a confirm dialog for unfollowing. Its buttons are wired in bindCancelFollowDialog, and
     * the row position is kept so the row can be updated after the call.
     */
    private void showCancelFollowDialog(final String userId, final int position) {
        CommonGuideDialog gd = new CommonGuideDialog(this, R.layout.c_ct_dialog_cancel_follow);
        gd.setBgTransparent();
        gd.setConfig(d -> bindCancelFollowDialog(userId, position, d), false);
        gd.show();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_follow_search);
        searchView = findViewById(R.id.searchLayout);
        searchEdit = searchView.getEtSearch();
        followList = findViewById(R.id.follow_list);
        from = getIntent().getStringExtra("from");
        emptyView = findViewById(R.id.tv_search_empty);
        searchView.setSelfTextWatch(new CommonSearchView.SelfTextWatch() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // Clearing the box empties the list without sending a request. The keyword keeps
                // its last value; the cursor gets a fresh first-page value.
                if (TextUtils.isEmpty(s.toString())) {
                    pageCursor = new String(firstPage);
                    if (adapter != null) {
                        adapter.getDataList().clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                // A new query resets the cursor before loading, so any response still pending for
                // an older query fails the check in loadFollowList.
                searchKeyword = s.toString();
                pageCursor = new String(firstPage);
                loadFollowList(pageCursor);
            }
        });
        // The text watcher is set up before this call, which is why afterTextChanged checks for a
        // null adapter.
        setupAdapter();
        searchView.setRightContent(AppHolder.getContext().getResources().getString(R.string.cancel));
        searchView.setTvRightClickCallBack(this::finish);
        // Waits 200 ms before focusing the field and showing the keyboard.
        LightExecutor.runOnMainDelayed(200, this::requestSearchFocus);
    }

    @Override
    protected void bindEvent() {

    }

    private void setupAdapter() {
        adapter = new UserFollowNewAdapter(getContext());
        // The wrapper appends the load-more footer, and it is the adapter the RecyclerView is
        // given below.
        loadMoreAdapter = new NBLoadMoreAdapter<>(adapter);
        loadMoreAdapter.setOnLoadMoreListener(this::onLoadMore);
        loadMoreAdapter.setOnLoadMoreViewClickListener(this::onLoadRetry);
        //用于处理数据改变点击事件
        adapter.setItemClickListener(this::onFollowItemClick);
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(loadMoreAdapter);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Closes the dialog; the clicked view is not used.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void bindCancelFollowDialog(String userId, int position, final Dialog d) {
        d.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismissDialog(d, v));
        d.findViewById(R.id.confirm_btn).setOnClickListener(v -> unFollowUser2(userId, d, position, v));
    }

    /**
     * The dialog closes on success and on error. On success, followState 1 becomes 0 and 2 becomes
     * 3. The size and null check skips the update if the list has since been cleared or shortened
     * by a new search.
     */
    private void unFollowUser2(final String userId, final Dialog d, final int position, View v) {
        SoulRouter.instance().service(IUserComponentService.class).unFollowUser(userId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                d.dismiss();
            }

            @Override
            public void onNext(Object o) {
                d.dismiss();
                if (adapter.getDataList().size() > position && adapter.getDataList().get(position) != null) {
                    int followState = adapter.getDataList().get(position).followState;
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

    private void requestSearchFocus() {
        searchEdit.requestFocus();
        KeyboardUtils2.setKeyboardVisible(this, true);
    }

    /**
     * The cursor has already been moved forward by the last successful response, so this asks for
     * the next page.
     */
    private void onLoadMore() {
        loadFollowList(pageCursor);
    }

    /**
     * Status 1 sets the footer to 2 and retries the same cursor. Status 3, the value set once no
     * data is left, is set again as it is.
     */
    private void onLoadRetry(View view, int status) {
        if (status == 1) {
            //使用上次的游标重新加载数据
            loadMoreAdapter.setStatus(2);
            loadFollowList(pageCursor);
        } else if (status == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * 点击每一项的回调
     *
     * @param data     用户的信息
     * @param position 用户信息列表的位置
     * @param type     type=0基本信息的点击事件，type=3礼物的点击事件，其他都是关注事件
     */
    private void onFollowItemClick(UserBean data, int position, int type) {
        // In report mode, the clicked user's encrypted id, avatar name, signature and colour are
        // added as query parameters to the complaint page URL, whatever the click type.
        if(!TextUtils.isEmpty(from)  && from.equals("reportChat")){
            String url = Const.appBaseUrl + "webview/#/complaints?source=707";
            HashMap<String, String> map = new HashMap<>();
            map.put("targetUserIdEcpt", data.userIdEcpt);
            map.put("avatarName", data.avatarName);
            map.put("signature", data.signature);
            map.put("avatarColor", data.avatarColor);
            SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.appendParams(url, map))
                    .withBoolean("isShare", false)
                    .navigate();
        }else {

        // Type 0 opens the profile, with the source key taken from followState through
        // getFollowStateKey.
        if (type == 0) {
            //点击用户信息跳转首页
            SoulRouter.instance().route("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", data.userIdEcpt)
                    .withString("KEY_SOURCE", getFollowStateKey(data.followState))
                    .navigate();
            return;
        }
        // Type 3 opens the gift wall's rank tab for the signed-in user, not for the clicked user.
        if (type == 3) {
            Map<String, String> maps = new HashMap<>();
            maps.put("origin", "master");
            maps.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
            maps.put("avatarName", UserSession.getAvatar().name);
            maps.put("avatarColor", UserSession.getAvatar().color);
            maps.put("tab","rank");
            GiftTracker.trackGiftWallClick();
            SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.appendParams("https://test-app.example/winnow-star-business/#/profile/gift/wall", maps))
                    .withBoolean("isShare", false)
                    .navigate();
            return;

        }
        //关注的点击事件
        if (data.followState == 1 || data.followState == 2) {
            showCancelFollowDialog(data.userIdEcpt, position);
        } else {
            showLoading(AppHolder.getContext().getString(R.string.follow_msg) + "……");
            followUser(data.userIdEcpt, position);
        }
        }
    }

    /**
     * 对应不同的关注状态进行key值转换
     */
    public String getFollowStateKey(int followState) {
        // State 1 maps to "FOLLOW" and 3 to "FOLLOWED"; 2 and every other value keep "FOLLOWS".
        String source = "FOLLOWS";
        switch (followState) {
            case 1:
                source = "FOLLOW";
                break;
            case 3:
                //被单项关注
                source = "FOLLOWED";
                break;
            case 2:
                //互关好友
            default:
                break;
        }
        return source;
    }

    @Override
    public void finish() {
        super.finish();
        // No exit animation; onCreate likewise clears the enter animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
    }

    /**
     * On success, followState 3 becomes 2 and any other state becomes 1, so a mutual follow is
     * kept apart from a one-way follow. The row is redrawn only if that position still exists.
     */
    public void followUser(String userIdEcpt, final int position) {
        UserRequests.followUser3(userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
                dismissLoading();
            }

            @Override
            public void onNext(Object o) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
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
        });
    }

    //加载好友列表
    public void loadFollowList(final String pageCursor) {
        // The request sends the field's cursor, and the parameter is used only in the
        // stale-response check. For example, typing "ab" sets the field to a new "0". If the reply
        // holds 20 users and cursor "c1", the list is replaced, the footer goes to 2 and the field
        // becomes "c1". A load-more then sends "c1"; a reply with cursor "-1" is appended and the
        // footer goes to 3.
        GroupChatApiService.getFollowUserLists("", String.valueOf(this.pageCursor), pageSize, searchKeyword, 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(final UserFollowBean userFollowBean) {
                // This is a reference comparison: a response is dropped once the field has been
                // assigned a different String object. Each new search or clear assigns a fresh
                // first-page String, so earlier responses are dropped.
                if (pageCursor != FollowSearchActivity.this.pageCursor) {
                    return;
                }
                // An empty page after the first only marks the end. An empty first page clears the
                // list and shows the empty text.
                if (CollectionUtils2.isEmpty(userFollowBean.userList)) {
                    if (!firstPage.equals(FollowSearchActivity.this.pageCursor)) {
                        //当加载更多，但是没数据的时候则标记为没有更多数据
                        loadMoreAdapter.setStatus(3);
                    } else {
                        //加载第一页的时候，数据为空，显示无数据界面
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.getDataList().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any non-empty page hides the empty text, including one that follows an empty
                    // first page.
                    emptyView.setVisibility(View.GONE);
                    //当数据不为空的时候,刷新页面
                    if (FollowSearchActivity.this.pageCursor.equals(firstPage)) {
                        //当刷新时，重新加载第一页
                        adapter.updateDataSet(userFollowBean.userList);
                    } else {
                        //当第二页加载更多的时候
                        adapter.getDataList().addAll(userFollowBean.userList);
                        adapter.notifyDataSetChanged();
                    }
                    if ("-1".equals(userFollowBean.pageCursor)) {
                        //当后台返回pageCursor为-1的时候,标记没有更多数据
                        loadMoreAdapter.setStatus(3);
                    } else {
                        loadMoreAdapter.setStatus(2);
                    }
                    //更新获取数据时的pageCursor
                    FollowSearchActivity.this.pageCursor = userFollowBean.pageCursor;
                }
            }
        });
    }
}
