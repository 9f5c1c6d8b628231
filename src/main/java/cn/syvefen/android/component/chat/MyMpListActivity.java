/*
 * Shows the accounts the user follows, followed by recommended ones, in a paged list, and lets the
 * user follow or unfollow them. init wraps the follow adapter in a load-more adapter and requests
 * the first page. loadData runs loadFollowList, which fetches pages by cursor, marks followed
 * entries and hands each page to the adapter. An item click opens a profile, opens the gift wall,
 * or starts a follow or unfollow request that updates that row's followState in place and
 * refreshes only that row. Following moves 0 to 1 and 3 to 2; unfollowing moves 1 to 0 and 2 to 3.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.adapter.MpFollowNewAdapter;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.track.GiftTracker;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.context.AppHolder;
import app.group.api.GroupChatApiService;
import app.profile.UserSession;
import web.UrlBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

@Router(path = "/user/MyMpListActivity")
public class MyMpListActivity extends BaseActivity {

    private MpFollowNewAdapter followAdapter;
    /**
     * Wraps followAdapter with the load-more footer; setStatus gets 1 after a failed page, 2 after
     * a page with data and 3 when there is nothing more to load.
     */
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    /**
     * Server paging cursor; "1" requests the first page, the only one that includes followed
     * accounts and the separator rows, and each response replaces it with getCurrent.
     */
    private String cursor = "1";
    /**
     * Reused as a per-page buffer: cleared and refilled in each successful response before being
     * handed to the adapter.
     */
    List<UserBean> userList = new ArrayList<>();

    /**
     * Confirmation dialog for unfollowing; its buttons are bound in the config callback, carrying
     * the encrypted id and the row position to act on.
     */
    private void showCancelFollowDialog(String mpUserIdEcpt, final int position) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig(innerDialog -> {
            bindDialogButtons(mpUserIdEcpt, position, innerDialog);
        }, false);
        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends follow status 0 for the account; the dialog closes on both success and error, and only
     * success changes the row.
     */
    private void cancelFollow(String userIdEcpt,Dialog dialog, int position, View view) {
        ChatUserApi.INSTANCE.updateMpFollowStatus2(userIdEcpt, 0, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                dialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                dialog.dismiss();

                // The position was captured when the dialog opened, so it is bounds-checked
                // against the current data before use.
                if (followAdapter.getDataList().size() > position && followAdapter.getDataList().get(position) != null) {
                    int state = followAdapter.getDataList().get(position).followState;

                    // 1 becomes 0 and 2 becomes 3; other states stay as they are, but the row is
                    // still refreshed.
                    if (state == 1) {
                        followAdapter.getDataList().get(position).followState = 0;
                    } else if (state == 2) {
                        followAdapter.getDataList().get(position).followState = 3;
                    }
                    followAdapter.notifyItemChanged(position);
                }
                ToastUtils.showText("取消关注成功");
            }
        });
    }

    private void bindDialogButtons(String userIdEcpt, int position, Dialog dialog) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> cancelFollow(userIdEcpt, dialog, position, v));
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.c_ct_act_mp_list);
        CommonNavigateBar title = findViewById(R.id.common_nav_bar);
        title.addLeftBackButton().setOnClickListener(this::onBackClicked);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        followAdapter = new MpFollowNewAdapter(getContext());
        loadMoreAdapter = new NBLoadMoreAdapter(followAdapter);
        // Reaching the footer and tapping it with event 1 both call loadData, which fetches the
        // page at the current cursor.
        loadMoreAdapter.setOnLoadMoreListener(this::loadData);
        loadMoreAdapter.setOnLoadMoreViewClickListener(this::onLoadMoreEvent);
        followAdapter.setItemClickListener(this::onFollowItemClick);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(loadMoreAdapter);

        // First request, made with cursor "1".
        loadData();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Footer event 1 loads again, event 3 sets the no-more status, and other events are ignored.
     */
    private void onLoadMoreEvent(View v, int event) {
        if (event == 1) {
            loadData();
        } else if (event == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * Event 0 opens the account's profile with a source derived from its followState, event 3
     * opens the gift wall page, and any other event toggles following.
     */
    private void onFollowItemClick(UserBean user, int position, int event) {
        if (event == 0) {
            // 进入详情
            SoulRouter.instance().route("/account/userHomepage").withString("KEY_USER_ID_ECPT", user.bindUserIdEcpt).withString("KEY_SOURCE", getFollowSource(user.followState)).navigate();
        } else if (event == 3) {
            // The gift wall opens for the current user, not the clicked one: the target id, avatar
            // name and colour all come from the session.
            Map<String, String> map = new HashMap<>();
            map.put("origin", "master");
            map.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
            map.put("avatarName", UserSession.getAvatar().name);
            map.put("avatarColor", UserSession.getAvatar().color);
            map.put("tab", "rank");
            GiftTracker.trackGiftWallClick();
            SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build("https://h5.example/winnow-star-business/#/profile/gift/wall", map)).withBoolean("isShare", false).navigate();
        } else {
            // States 1 and 2 count as followed, so they ask for confirmation before unfollowing; 0
            // and 3 follow at once behind a loading message.
            if (user.followState == 1 || user.followState == 2) {
                showCancelFollowDialog(user.mpUserIdEcpt,position);
            } else {
                showLoading(AppHolder.getContext().getString(R.string.follow_msg) + "……");
                followUser(user.mpUserIdEcpt, position);
            }
        }
    }

    /**
     * Fetches 20 entries at the current cursor; the emitter is not used, and the result is applied
     * directly in the callback.
     */
    private void loadFollowList(ObservableEmitter e) throws Exception {
        GroupChatApiService.getMpFollowList(cursor, 20, new SimpleHttpCallback<MpUserFollowBean>() {
            @Override
            public void onNext(MpUserFollowBean idList) {
                // A null response, or one where both lists are empty, ends paging without adding
                // rows.
                if (idList == null || (CollectionUtils2.isEmpty(idList.getFollowList()) && CollectionUtils2.isEmpty(idList.getRecList()))) {
                    loadMoreAdapter.setStatus(3);
                    return;
                }
                loadMoreAdapter.setStatus(2);
                // Every returned followed account is marked 1, so it starts in the followed state.
                for (int i = 0; i < idList.getFollowList().size(); i++) {
                    idList.getFollowList().get(i).followState = 1;
                }
                userList.clear();
                // The first page is laid out as followed accounts, then a UserBean(2) row only if
                // there are none, then a UserBean(1) row, then recommendations; later pages add
                // only recommendations. For example, 0 follows and 5 recommendations give 7 rows.
                if (cursor.equals("1")) {
                    userList.addAll(idList.getFollowList());
                    if (CollectionUtils2.isEmpty(idList.getFollowList())) {
                        userList.add(new UserBean(2));
                    }
                    userList.add(new UserBean(1));
                }
                userList.addAll(idList.getRecList());

                followAdapter.addDataList(userList);

                // The next request continues from the server's cursor; when hasNext is false the
                // footer stops further loads, although this page was still added.
                cursor = idList.getCurrent();
                if (!idList.isHasNext()) {
                    loadMoreAdapter.setStatus(3);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // The cursor is unchanged after a failure, so a footer tap with event 1 requests
                // the same page again.
                loadMoreAdapter.setStatus(1);
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void loadData() {
        Observable.create(this::loadFollowList)
                .subscribe();
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Sends follow status 1; the loading message raised by the click handler is dismissed on both
     * outcomes.
     */
    public void followUser(String userIdEcpt, final int position) {
        ChatUserApi.INSTANCE.updateMpFollowStatus2(userIdEcpt, 1, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                dismissLoading();
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
            }

            @Override
            public void onNext(Object integer) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
                dismissLoading();
                if (followAdapter.getDataList().size() > position && followAdapter.getDataList().get(position) != null) {
                    // State 3 becomes 2 and every other state becomes 1, with the same position
                    // bounds check as unfollowing.
                    if (followAdapter.getDataList().get(position).followState == 3) {
                        followAdapter.getDataList().get(position).followState = 2;
                    } else {
                        followAdapter.getDataList().get(position).followState = 1;
                    }
                    followAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 1 gives FOLLOW and 3 gives FOLLOWED; 2 and every other value, including 0, give FOLLOWS.
     */
    public String getFollowSource(int type) {
        String source = "FOLLOWS";
        switch (type) {
            case 1:
                source = "FOLLOW";
                break;
            case 2:
                source = "FOLLOWS";
                break;
            case 3:
                source = "FOLLOWED";
                break;
        }

        return source;
    }
}
